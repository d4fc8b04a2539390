/*
 * Asks the user to confirm a delete and offers a checkbox whose state is saved under never_show.
 * Delete stores the checkbox state and calls the listener given at construction, while Cancel only
 * closes the dialog. ButterKnife.bind in onCreateView wires both buttons.
 */
package com.teltevo.timezoneclock.ui.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;

@SuppressLint("ValidFragment")
public class DeleteDialog extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ckb_never_show)
    CheckBox ckbNeverShow;
    private OnDeleteListener mListener;
    private Context mContext;


    @OnClick(R.id.btn_positive)
    public void onDelete() {
        // The checkbox is saved before the listener runs, so a listener that reads never_show
        // already sees the new value.
        SharedPreferenceUtil.getInstance(getContext()).putBoolean("never_show", ckbNeverShow.isChecked());
        mListener.OnDelete();
    }

    @OnClick(R.id.btn_negative)
    public void onCancel() {
        dismiss();
    }

    /**
     * Used by the system when it re-creates the dialog, which then has no listener.
     */
    public DeleteDialog() {
    }

    /**
     * The listener lives only in this instance, so Delete works only on a dialog built through
     * this constructor.
     */
    public DeleteDialog(OnDeleteListener listener) {
        mListener = listener;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete, container, false);
        ButterKnife.bind(this, view);
        // Re-created without its listener, Delete would have nothing to call, so the dialog closes.
        if (mListener == null) {
            dismiss();
        }

        return view;
    }

    public interface OnDeleteListener {
        void OnDelete();
    }
}
