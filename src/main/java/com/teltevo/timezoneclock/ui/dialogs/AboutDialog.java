/*
 * Shows a fixed about dialog whose window style and text colours follow the current light or dark
 * theme. onAttach keeps the context, and onCreate uses it to pick the dialog style. onCreateView
 * then inflates the layout and colours its three text views with the same theme check, so style
 * and text agree unless the theme changes between the two steps.
 */
package com.teltevo.timezoneclock.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.utils.ThemeDetector;

public class AboutDialog extends DialogFragment {
    private LinearLayout mBg;
    private Context mContext;

    private TextView mTvVersion;
    private TextView mTvCopyRight;
    private TextView mTvReserved;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreate runs after onAttach and needs a context before any view exists.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it is called before the dialog window is built, which is
        // why the choice is made here and not in onCreateView.
        if (ThemeDetector.isLightMode(mContext)) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.LightDialog);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.DarkDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_about_us, container, false);

        mBg = view.findViewById(R.id.bg);
        mTvVersion = view.findViewById(R.id.tv_version);
        mTvCopyRight = view.findViewById(R.id.tv_copy_right);
        mTvReserved = view.findViewById(R.id.tv_reserved);

        if (ThemeDetector.isLightMode(mContext)) {
            mTvVersion.setTextColor(getResources().getColor(R.color.colorTextLight));
            mTvCopyRight.setTextColor(getResources().getColor(R.color.colorTextLight));
            mTvReserved.setTextColor(getResources().getColor(R.color.colorTextLight));
        } else {
            mTvVersion.setTextColor(getResources().getColor(R.color.colorTextDark));
            mTvCopyRight.setTextColor(getResources().getColor(R.color.colorTextDark));
            mTvReserved.setTextColor(getResources().getColor(R.color.colorTextDark));
        }

        return view;
    }


}
