/*
 * Lets the user pick a date format from a list and hands the pick to the listener given at
 * construction. onCreate sets the style, and onCreateView binds the views and colours the
 * background by theme. It then fills the list with a DateFormatAdapter, whose item click reports
 * the format through OnDateFormatSelectListener and closes the dialog.
 */
package com.teltevo.timezoneclock.ui.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.ui.adapters.DateFormatAdapter;
import com.teltevo.timezoneclock.utils.ThemeDetector;

@SuppressLint("ValidFragment")
public class DateFormatDialog extends DialogFragment {
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.bg)
    LinearLayout mBackground;
    @BindView(R.id.lv_date_format)
    RecyclerView mLvDateFormat;

    private OnDateFormatSelectListener mListener;

    /**
     * Used by the system when it re-creates the dialog, which then has no listener.
     */
    public DateFormatDialog() {
    }

    /**
     * The listener lives only in this instance and is not stored in the arguments, so a re-created
     * dialog comes back without it.
     */
    public DateFormatDialog(OnDateFormatSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window style is always the light one; only the background colour set in onCreateView
        // follows the theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LightDialog);
        // Re-created without its listener, a pick would go nowhere, so the dialog closes.
        if (mListener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_format, container, false);
        // Binding fills mBackground and mLvDateFormat, which the lines below use, so it has to
        // come first.
        ButterKnife.bind(this, view);

        if (ThemeDetector.isLightMode(getContext())) {
            mBackground.setBackgroundColor(getResources().getColor(R.color.colorBackgroundLight));
        } else {
            mBackground.setBackgroundColor(getResources().getColor(R.color.colorBackgroundDark));
        }

        // A default LinearLayoutManager lays the formats out as one vertical scrolling column.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mLvDateFormat.setLayoutManager(manager);
        mLvDateFormat.setAdapter(new DateFormatAdapter(getContext(), new DateFormatAdapter.OnItemEventListener() {
            @Override
            public void OnItemClick(String dateFormat) {
                // The listener is told first and the dialog closes afterwards. A dialog without a
                // listener has closed in onCreate.
                mListener.OnDateFormatSelected(dateFormat);
                dismiss();
            }
        }));

        return view;
    }

    /**
     * Implemented by the caller to receive the chosen format string as the adapter passes it.
     */
    public interface OnDateFormatSelectListener {
        void OnDateFormatSelected(String dateFormat);
    }
}
