/*
 * Shows a filterable RecyclerView list of time zones, each row with its name, offset, a live clock
 * and an Add button. mTimeZones holds the full list and mTimezonesFiltered the rows on screen. The
 * Filter from getFilter builds a new match list in performFiltering, and publishResults swaps it
 * in and redraws the rows. Tapping Add greys the button and passes the row's zone to the listener.
 * On each bind the database is asked whether the zone is already a favourite. If it is, Add is
 * greyed and made unclickable; if not, it is re-enabled.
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
import com.teltevo.timezoneclock.database.DBProxy;
import com.teltevo.timezoneclock.models.MyTimeZone;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;

import java.util.ArrayList;

public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<MyTimeZone> mTimeZones;
    /**
     * getItemCount and onBindViewHolder read only this list.
     */
    private ArrayList<MyTimeZone> mTimezonesFiltered;
    private OnItemEventListener mListener;

    public TimeZoneAdapter(Context context, ArrayList<MyTimeZone> timezones, OnItemEventListener listener) {
        mContext = context;
        mTimezonesFiltered = timezones;
        // Both fields start as the same list object, so the full list shows until a filter result
        // replaces it.
        mTimeZones = mTimezonesFiltered;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // parent is RecyclerView item container
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            holder.bind(mTimezonesFiltered.get(position));
        } catch (Exception e) {

        }
    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if (mTimezonesFiltered != null)
            return mTimezonesFiltered.size();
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
                // An empty query hands back the full list object itself.
                if(charString.isEmpty()){
                    filtered = mTimeZones;
                }else {
                    ArrayList<MyTimeZone> filteredList = new ArrayList<>();
                    for (MyTimeZone myTimeZone : mTimeZones) {

                        String name = myTimeZone.getDisplayName();
                        // Matches when the lowercased query is in the name or the offset, or when
                        // the query with spaces removed is in the name. For example, "ho chi" also
                        // matches a name containing "hochi".
                        String gmt = myTimeZone.getOffset();
                        // search match
                        if (name.toLowerCase().contains(charString.toLowerCase())||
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
                // Replaces the shown list with the filter's result and redraws all rows.
                mTimezonesFiltered = (ArrayList<MyTimeZone>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnItemEventListener {
        void OnItemClick(MyTimeZone myTimeZone);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        TextView tvName;
        TextView tvGMT;
        TextClock textClock;
        /**
         * The Add button. Only this view, not the whole row, reacts to taps.
         */
        TextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            tvGMT = itemView.findViewById(R.id.tv_gmt);
            textClock = itemView.findViewById(R.id.text_clock);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }

        public void bind(final MyTimeZone myTimeZone) {
            // Setting the listener also makes tvAdd clickable, so the favourite check below must
            // come after it to leave existing favourites unclickable.
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Greys the button at once, before the listener runs, so the tap shows even
                    // before the row is bound again.
                    tvAdd.setTextColor(mContext.getResources().getColor(R.color.colorTextDiable));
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

            // The clock shows time in the row's own zone.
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

            // If this timezone is already a Favourite, the Add button is greyed out and not clickable
            if (DBProxy.getInstance(mContext).isFavouriteExist(myTimeZone.getId())) {
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.colorTextDiable));
                tvAdd.setClickable(false);
            } else {
                tvAdd.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                // Re-enabling is needed because a reused holder may still carry the disabled state
                // from a favourite row it showed before.
                tvAdd.setClickable(true);
            }
        }
    }
}
