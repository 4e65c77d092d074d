/*
 * A tooltip view that inflates its own layout, shows a title and hides itself five seconds after
 * each show call. Tapping it opens ToolTipDetails for the same title and hides it at once. The
 * Handler and Runnable fields persist across calls, so a new show cancels the pending hide and
 * restarts the timer.
 */
package com.zenletor.threatnet.UI.ToolTips;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletor.threatnet.R;

import unnamed.ToolTipDetails;

public class ToolTipsPopup extends RelativeLayout
{
    public TextView titleView;

    public ToolTipsPopup(Context context)
    {
        super(context);

        // Every constructor ends in initView, so titleView is set however the view is created.
        initView(context);
    }

    public ToolTipsPopup(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context);
    }

    public ToolTipsPopup(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initView(context);
    }

    public ToolTipsPopup(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);

        initView(context);
    }

    public final void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing attachToRoot as true places the inflated children inside this layout.
        inflater.inflate(R.layout.tool_tips_popup, this, true);

        titleView = (TextView) findViewById(R.id.toolTipsPopup_TextView_title);
    }

    /**
     * new Handler() binds to the Looper of the thread that constructs the view, so the hide runs
     * on that thread.
     */
    public Handler hideHandler = new Handler();
    public Runnable hideRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            // The fade lasts 200 ms and goes from full opacity to none.
            alphaAnimation.setDuration(200);
            setAlpha(1.0f);
            setAnimation(alphaAnimation);

            setVisibility(View.INVISIBLE);
        }
    };

    public void show(final String title)
    {
        this.titleView.setText(title);
        this.setVisibility(View.VISIBLE);
        this.setOnClickListener((view) ->
        {
            // The cast needs the view's context to be an Activity. Any other context throws
            // ClassCastException.
            ToolTipDetails.show((Activity) getContext(), title);
            // Clearing the animation makes a tap hide the popup without the fade.
            setAnimation(null);
            setVisibility(View.INVISIBLE);
        });

        hideHandler.removeCallbacks(hideRunnable);
        // Example: show at 0 s and again at 3 s hides the popup at 8 s, not at 5 s.
        hideHandler.postDelayed(hideRunnable, 5000);
    }
}
