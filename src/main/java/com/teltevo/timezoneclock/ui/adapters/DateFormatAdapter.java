/*
 * Lists the current date rendered with each pattern from the date_format string array. The
 * constructor formats every pattern once and keeps the rendered text in mFormatList, at the same
 * index as its pattern in dateFormat. Rows show that text with a theme-dependent colour. A tap
 * passes the pattern, not the rendered text, to the listener.
 */
package com.teltevo.timezoneclock.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateFormatAdapter extends RecyclerView.Adapter<DateFormatAdapter.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private String[] dateFormat;
    private OnItemEventListener mListener;
    /**
     * Entry i is the date rendered with dateFormat[i]. The click handler relies on this to map a
     * row back to its pattern.
     */
    private ArrayList<String> mFormatList = new ArrayList<>();


    public DateFormatAdapter(Context context, OnItemEventListener listener) {
        mContext = context;
        mListener = listener;
        dateFormat = mContext.getResources().getStringArray(R.array.date_format);
        // Each string is rendered once, at construction, so the rows keep that moment's date. For
        // example, a pattern such as "yyyy" yields the four-digit year.
        for (int i = 0; i < dateFormat.length; i++) {
            // Uses the default locale; a malformed pattern in the array throws
            // IllegalArgumentException here.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat[i]);
            LogUtil.d(TAG, "date_format: " + formatter.format(new Date()));
            mFormatList.add(formatter.format(new Date()));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent is RecyclerView item container
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_format, parent, false);
        return new DateFormatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mFormatList.get(position));
    }

    @Override
    public int getItemCount() {
        return mFormatList.size();
    }

    public interface OnItemEventListener {
        void OnItemClick(String format);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_format)
        TextView tvDateFormat;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvDateFormat through the generated binder before bind ever uses it.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so the listener gets the pattern of the
                    // row as it is now placed.
                    mListener.OnItemClick(dateFormat[getAdapterPosition()]);
                }
            });
        }

        /**
         * Colours the text for the current theme on each bind, then shows the rendered date.
         */
        private void bind(String format) {
            if (ThemeDetector.isLightMode(mContext)) {
                tvDateFormat.setTextColor(mContext.getResources().getColor(R.color.colorTextLight));
            } else {
                tvDateFormat.setTextColor(mContext.getResources().getColor(R.color.colorTextDark));
            }

            tvDateFormat.setText(format);
        }
    }
}
