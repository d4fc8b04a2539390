/*
 * Shows a filterable RecyclerView list of time zones, each row with its name, offset and a live
 * clock in that zone. A tap on a row passes its zone to the listener given to the constructor.
 * mMyTimeZones holds the full list and mMyTimeZonesFiltered the rows on screen. The Filter from
 * getFilter builds a new match list in performFiltering, and publishResults swaps it in and
 * redraws every row. An empty query puts the full list back.
 */
package com.teltevo.timezoneclock.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.models.MyTimeZone;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;

import java.util.ArrayList;

public class AddWidgetAdapter extends RecyclerView.Adapter<AddWidgetAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<MyTimeZone> mMyTimeZones;
    /**
     * getItemCount and onBindViewHolder read only this list, so it alone decides what is shown.
     */
    private ArrayList<MyTimeZone> mMyTimeZonesFiltered;
    private OnItemEventListener mListener;

    public AddWidgetAdapter(Context context, ArrayList<MyTimeZone> myTimeZones, OnItemEventListener listener) {
        mContext = context;
        mMyTimeZonesFiltered = myTimeZones;
        // Both fields start as the same list object the caller passed in, so nothing is hidden
        // until a filter result replaces the shown one.
        mMyTimeZones = mMyTimeZonesFiltered;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // parent is RecyclerView item container
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_widget, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            holder.bind(mMyTimeZonesFiltered.get(position));
        } catch (Exception e) {

        }
    }


    @Override
    public int getItemCount() {
        // A null list, for instance when the constructor was given null, shows zero rows.
        if (mMyTimeZonesFiltered != null)
            return mMyTimeZonesFiltered.size();
        else
            return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Built on the filter's thread; only publishResults hands it to the list on screen.
                ArrayList<MyTimeZone> filtered;
                // An empty query returns the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    filtered = mMyTimeZones;
                } else {
                    ArrayList<MyTimeZone> filteredList = new ArrayList<>();
                    for (MyTimeZone myTimeZone : mMyTimeZones) {

                        String name = myTimeZone.getDisplayName();
                        // A zone matches when the lowercased query appears in its name or offset,
                        // or when the query with spaces removed appears in its name. For example,
                        // "ho chi" also matches a name containing "hochi".
                        String gmt = myTimeZone.getOffset();
                        // search match
                        if (name.toLowerCase().contains(charString.toLowerCase()) ||
                                gmt.toLowerCase().contains(charString.toLowerCase()) ||
                                name.toLowerCase().contains(charString.toLowerCase().replaceAll(" ", ""))) {
                            filteredList.add(myTimeZone);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the list built by performFiltering and redraws every row, since rows
                // can both appear and disappear.
                mMyTimeZonesFiltered = (ArrayList<MyTimeZone>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvName;
        TextView tvGMT;
        TextClock textClock;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvGMT = itemView.findViewById(R.id.tv_gmt);
            textClock = itemView.findViewById(R.id.text_clock);
        }

        /**
         * The click listener is set on every bind because holders are reused. Each tap must report
         * the zone now shown, not the one the holder showed before.
         */
        public void bind(final MyTimeZone myTimeZone) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.OnItemClick(myTimeZone);
                }
            });
            tvName.setText(myTimeZone.getDisplayName());
            tvGMT.setText(myTimeZone.getOffset());

            // 12 or 24 hours
            if (SharedPreferenceUtil.getInstance(mContext).getBoolean("24h_format")) {
                textClock.setFormat24Hour("HH:mm");
                textClock.setFormat12Hour("HH:mm");
            } else {
                textClock.setFormat24Hour("hh:mm a");
                textClock.setFormat12Hour("hh:mm a");
            }

            // The clock ticks in the zone given by the zone's id, not the device's zone.
            textClock.setTimeZone(myTimeZone.getId());

            // Text color base on Light-Dark mode
            if (ThemeDetector.isLightMode(mContext)) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.colorTextLight));
                textClock.setTextColor(mContext.getResources().getColor(R.color.colorTextBlurLight));
                tvGMT.setTextColor(mContext.getResources().getColor(R.color.colorTextBlurLight));
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.colorTextDark));
                textClock.setTextColor(mContext.getResources().getColor(R.color.colorTextBlurDark));
                tvGMT.setTextColor(mContext.getResources().getColor(R.color.colorTextBlurDark));
            }

        }
    }

    /**
     * Called with the zone of the tapped row.
     */
    public interface OnItemEventListener {
        void OnItemClick(MyTimeZone myTimeZone);
    }
}
