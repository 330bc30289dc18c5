/*
 * Shows a placeholder with an icon, a hint text and an optional refresh button, inflated from a
 * layout into this frame. Callers either pass the parts directly or pick one of four preset codes,
 * which the int overload turns into icon, string and button choices. A click on the button is
 * forwarded to whatever listener was last set, if any.
 */
package com.fenrinia.lib_view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.lib_view.R;

public class EmptyStateView extends FrameLayout {

    /**
     * Preset codes accepted by setEmptyState(int); any other value falls back to the list preset.
     */
    public static final int EMPTY_ERROR = 1;
    public static final int EMPTY_FILE = 2;
    public static final int EMPTY_LIST = 3;
    public static final int EMPTY_ERROR_LCS = 4;

    private ImageView mIvIcon;
    private TextView mTvHint;
    private Button mBtnRefresh;

    /**
     * Null until setRefreshListener is called; the button click checks it before use.
     */
    private OnEventListener onEventListener;

    public EmptyStateView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children now inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        mIvIcon = view.findViewById(R.id.iv_icon);
        mTvHint = view.findViewById(R.id.tv_hint);
        mBtnRefresh = view.findViewById(R.id.btn_refresh);

        mBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventListener!=null)onEventListener.onRefresh();
            }
        });
    }

    /**
     * A zero icon id or a null hint or button title leaves the earlier value in place, so partial
     * updates keep the rest; button visibility is always applied, GONE when false.
     */
    public void setEmptyState(int iconId, String hint, boolean isVisibility, String btnTitle) {
        if (iconId != 0) mIvIcon.setImageResource(iconId);

        if (hint != null) mTvHint.setText(hint);

        if (btnTitle != null) mBtnRefresh.setText(btnTitle);

        mBtnRefresh.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    /**
     * Only the error presets show the refresh button; EMPTY_ERROR and EMPTY_ERROR_LCS share hint
     * and button text and differ only in icon. A null button title on the other presets keeps any
     * earlier title, which stays hidden.
     */
    public void setEmptyState(int result) {
        switch (result) {
            case EMPTY_LIST:
                setEmptyState(R.mipmap.img_emptystate_no_results, getContext().getString(R.string.hint_empty_no_list), false, null);
                break;
            case EMPTY_ERROR:
                setEmptyState(R.mipmap.img_emptystate_error, getContext().getString(R.string.hint_empty_error), true, getContext().getString(R.string.btn_empty_refresh));
                break;
            case EMPTY_FILE:
                setEmptyState(R.mipmap.img_emptystate_no_file, getContext().getString(R.string.hint_empty_no_file), false, null);
                break;
            case EMPTY_ERROR_LCS:
                setEmptyState(R.mipmap.img_emptystate_signal_dark, getContext().getString(R.string.hint_empty_error), true, getContext().getString(R.string.btn_empty_refresh));
                break;
            // Unknown codes, for example 0, get the same result as EMPTY_LIST.
            default:
                setEmptyState(R.mipmap.img_emptystate_no_results, getContext().getString(R.string.hint_empty_no_list), false, null);
                break;
        }
    }

    /**
     * Passing null stops refresh clicks from reaching anyone; the button still takes the click.
     */
    public void setRefreshListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public interface OnEventListener {
        void onRefresh();
    }
}
