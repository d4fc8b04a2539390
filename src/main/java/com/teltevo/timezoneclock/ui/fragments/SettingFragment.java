/*
 * Shows and edits saved settings: theme mode, 24-hour format, date pattern and widget text colour,
 * stored through SharedPreferenceUtil under "theme", "24h_format", "date_format" and "text_color".
 * onCreateView inflates the layout, binds the view fields, restores their state with initUI,
 * colours the labels with setupTheme, and only then attaches listeners. A theme change writes its
 * preference, notifies ThemeChangeObservable and recolours the labels; each of the other three
 * writes its preference and then asks UpdateWidgetUtil to refresh all widgets. The bindings are
 * released in onDestroyView and made again with the next view.
 */
package com.teltevo.timezoneclock.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.OnClick;

import com.teltevo.timezoneclock.R;
import com.teltevo.timezoneclock.observable.ThemeChangeObservable;
import com.teltevo.timezoneclock.ui.dialogs.DateFormatDialog;
import com.teltevo.timezoneclock.utils.Constants;
import com.teltevo.timezoneclock.utils.LogUtil;
import com.teltevo.timezoneclock.utils.SharedPreferenceUtil;
import com.teltevo.timezoneclock.utils.ThemeDetector;
import com.teltevo.timezoneclock.widgets.UpdateWidgetUtil;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingFragment extends Fragment {
    @BindView(R.id.row_24_format)
    RelativeLayout mRow24Format;
    @BindView(R.id.row_date_format)
    RelativeLayout mRowDateFormat;
    @BindView(R.id.rdg_theme)
    RadioGroup mRdgTheme;
    @BindView(R.id.tv_use_24_format)
    TextView mTvUse24Format;
    @BindView(R.id.tv_date_format)
    TextView mTvDateFormat;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rb_auto)
    RadioButton mRbAuto;
    @BindView(R.id.rb_dark)
    RadioButton mRbDark;
    @BindView(R.id.rb_light)
    RadioButton mRbLight;
    @BindView(R.id.swt_24_format)
    Switch mSwt24Format;
    @BindView(R.id.btn_current_color)
    CardView mBtnCurrentColor;
    @BindView(R.id.tv_text_color)
    TextView mTvTextColor;
    /**
     * Set in onAttach and used by every preference and widget call, including those made from
     * listeners.
     */
    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * Taken from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, e.g. when its page is paged away; the bound view
        // fields are let go with the view.
        mUnbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting, container, false);

        // Must come before initUI and setupTheme, which read the bound fields; a new unbinder is
        // made each time the view is recreated and is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, v);

        // Runs before any listener below is attached, so restoring the stored switch and radio
        // states neither writes them back nor refreshes widgets or notifies observers.
        initUI();

        setupTheme();

        // A change saves the mode, notifies theme observers and recolours the labels; any other id
        // saves nothing but still notifies and recolours.
        mRdgTheme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_auto) {
                    SharedPreferenceUtil.getInstance(mContext).putInt("theme", Constants.AUTO_MODE);
                    LogUtil.d(TAG, "auto mode");
                } else if (checkedId == R.id.rb_dark) {
                    SharedPreferenceUtil.getInstance(mContext).putInt("theme", Constants.DARK_MODE);
                    LogUtil.d(TAG, "dark mode");
                } else if (checkedId == R.id.rb_light) {
                    SharedPreferenceUtil.getInstance(mContext).putInt("theme", Constants.LIGHT_MODE);
                    LogUtil.d(TAG, "light mode");
                }
                ThemeChangeObservable.getInstance().notifyThemeChanged();
                setupTheme();
            }
        });

        mRow24Format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips from the stored value rather than the switch. For example, stored true
                // gives setChecked(false), which fires the switch listener below to save false and
                // refresh widgets; setting the state the switch already has fires nothing.
                boolean is24Format = SharedPreferenceUtil.getInstance(mContext).getBoolean("24h_format");
                mSwt24Format.setChecked(!is24Format);
            }
        });

        mSwt24Format.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved before the widget refresh, so a refresh that reads this preference sees
                // the new value.
                SharedPreferenceUtil.getInstance(mContext).putBoolean("24h_format", isChecked);
                UpdateWidgetUtil.getInstance().updateAllWidgets(mContext);
            }
        });

        mRowDateFormat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateFormatDialog dateFormatDialog = new DateFormatDialog(new DateFormatDialog.OnDateFormatSelectListener() {
                    @Override
                    public void OnDateFormatSelected(String dateFormat) {
                        // SimpleDateFormat throws IllegalArgumentException on a malformed pattern,
                        // so the dialog must hand back a valid one; the preview shows the current
                        // date once and is not refreshed afterwards.
                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                        mTvDate.setText(sdf.format(new Date()));
                        SharedPreferenceUtil.getInstance(mContext).putString("date_format", dateFormat);
                        UpdateWidgetUtil.getInstance().updateAllWidgets(mContext);
                    }
                });

                // Shown with the child fragment manager so the dialog is tied to this fragment.
                dateFormatDialog.show(getChildFragmentManager(), "date_format");
            }
        });

        return v;
    }

    @OnClick(R.id.row_text_color)
    public void setWidgetTextColor() {
        // Always opens at opaque white, whatever colour is stored.
        ColorPickerDialogBuilder
                .with(getContext())
                .setTitle(getString(R.string.choose_color))
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        // Every colour picked is saved and pushed to the widgets at once, without
                        // waiting for OK.
                        mBtnCurrentColor.setCardBackgroundColor(selectedColor);
                        SharedPreferenceUtil.getInstance(mContext).putInt("text_color", selectedColor);
                        UpdateWidgetUtil.getInstance().updateAllWidgets(mContext);
                    }
                })
                .setPositiveButton(getString(R.string.ok), new ColorPickerClickListener() {
                    // Nothing is stored here, as each selection was already saved by the listener
                    // above.
                    @Override
                    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .build()
                .show();
    }

    private void initUI() {
        // Fills the swatch with the saved widget text colour.
        int textColor = SharedPreferenceUtil.getInstance(mContext).getInt("text_color");
        mBtnCurrentColor.setCardBackgroundColor(textColor);

        boolean is24h = SharedPreferenceUtil.getInstance(mContext).getBoolean("24h_format");
        mSwt24Format.setChecked(is24h);

        int theme = SharedPreferenceUtil.getInstance(mContext).getInt("theme");
        // Only the three modes check a button. Any other stored value leaves the group unchecked.
        switch (theme) {
            case Constants.AUTO_MODE: {
                mRbAuto.setChecked(true);
                break;
            }
            case Constants.DARK_MODE: {
                mRbDark.setChecked(true);
                break;
            }
            case Constants.LIGHT_MODE: {
                mRbLight.setChecked(true);
                break;
            }
        }

        // The saved pattern formats the current date for the preview; as in the dialog callback, a
        // malformed pattern throws and stops the view from being built.
        String dateFormat = SharedPreferenceUtil.getInstance(mContext).getString("date_format");
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        mTvDate.setText(sdf.format(new Date()));
    }

    private void setupTheme() {
        // Decided by ThemeDetector at call time, so running this again after a radio change
        // recolours the same seven labels for the new mode.
        if (ThemeDetector.isLightMode(getContext())) {
            mTvUse24Format.setTextColor(getResources().getColor(R.color.colorTextLight));
            mTvDateFormat.setTextColor(getResources().getColor(R.color.colorTextLight));
            mTvDate.setTextColor(getResources().getColor(R.color.colorTextLight));
            mRbAuto.setTextColor(getResources().getColor(R.color.colorTextLight));
            mRbDark.setTextColor(getResources().getColor(R.color.colorTextLight));
            mRbLight.setTextColor(getResources().getColor(R.color.colorTextLight));
            mTvTextColor.setTextColor(getResources().getColor(R.color.colorTextLight));
        } else {
            mTvUse24Format.setTextColor(getResources().getColor(R.color.colorTextDark));
            mTvDateFormat.setTextColor(getResources().getColor(R.color.colorTextDark));
            mTvDate.setTextColor(getResources().getColor(R.color.colorTextDark));
            mRbAuto.setTextColor(getResources().getColor(R.color.colorTextDark));
            mRbDark.setTextColor(getResources().getColor(R.color.colorTextDark));
            mRbLight.setTextColor(getResources().getColor(R.color.colorTextDark));
            mTvTextColor.setTextColor(getResources().getColor(R.color.colorTextDark));
        }
    }
}
