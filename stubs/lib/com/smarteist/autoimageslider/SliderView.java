// Stand-in for SliderView's com.smarteist.autoimageslider.SliderView (no registry serves it): pages over AndroidX ViewPager.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * An image slider: its adapter's pages in an AndroidX ViewPager, with a row of page dots at the
 * bottom. With auto-cycle on, startAutoCycle() turns the page every scroll time (in the
 * direction set: 0 forwards, 1 backwards, 2 back and forth), wrapping at the ends; a touch
 * pauses it, and it stops while the view is off screen.
 */
public class SliderView extends FrameLayout {
    private static final int DIRECTION_RIGHT = 0;
    private static final int DIRECTION_LEFT = 1;
    private static final int DIRECTION_BACK_AND_FORTH = 2;

    private final ViewPager pager;
    private final PageIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cycler = new Runnable() {
        @Override
        public void run() {
            try {
                slideToNextPosition();
            } finally {
                if (autoCycle) {
                    handler.postDelayed(this, scrollTimeMillis);
                }
            }
        }
    };
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            indicator.setCount(adapter != null ? adapter.getCount() : 0);
            indicator.setPosition(pager.getCurrentItem(), 0f);
        }
    };

    private SliderViewAdapter<?> adapter;
    private boolean autoCycle;
    private boolean cycleStarted;
    private long scrollTimeMillis = 2000;
    private int autoCycleDirection = DIRECTION_RIGHT;
    private boolean goingBack;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicator = new PageIndicator(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(context, 12);
        addView(indicator, indicatorParams);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.setPosition(position, positionOffset);
            }
        });
    }

    public void setSliderAdapter(SliderViewAdapter<?> sliderAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        adapter = sliderAdapter;
        pager.setAdapter(sliderAdapter);
        if (sliderAdapter != null) {
            sliderAdapter.registerDataSetObserver(adapterObserver);
        }
        adapterObserver.onChanged();
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicator.setAnimation(animation);
    }

    /**
     * Any non-null value gets this same transformer, whichever constant it is; the library picks a
     * separate transformer for each SliderAnimations value.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        // SIMPLETRANSFORMATION: each page at its own slot, full size and opacity.
        pager.setPageTransformer(false, animation == null ? null : new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
                page.setRotationY(0f);
                page.setAlpha(1f);
            }
        });
    }

    /** 0 (also View.LAYOUT_DIRECTION_LTR) forwards, 1 backwards, 2 back and forth. */
    public void setAutoCycleDirection(int direction) {
        this.autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicator.setSelectedColor(color);
    }

    public void setIndicatorUnselectedColor(int color) {
        indicator.setUnselectedColor(color);
    }

    public void setScrollTimeInSec(int seconds) {
        this.scrollTimeMillis = Math.max(1, seconds) * 1000L;
        if (cycleStarted) {
            startAutoCycle();
        }
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            handler.removeCallbacks(cycler);
        }
    }

    /** Turns the page after the scroll time, and on every scroll time while auto-cycle is on. */
    public void startAutoCycle() {
        cycleStarted = true;
        handler.removeCallbacks(cycler);
        handler.postDelayed(cycler, scrollTimeMillis);
    }

    private void slideToNextPosition() {
        int count = adapter != null ? adapter.getCount() : 0;
        if (count < 2) {
            return;
        }
        int current = pager.getCurrentItem();
        int next;
        if (autoCycleDirection == DIRECTION_BACK_AND_FORTH) {
            if (current == count - 1) {
                goingBack = true;
            } else if (current == 0) {
                goingBack = false;
            }
            next = goingBack ? current - 1 : current + 1;
        } else if (autoCycleDirection == DIRECTION_LEFT) {
            next = current == 0 ? count - 1 : current - 1;
        } else {
            next = current == count - 1 ? 0 : current + 1;
        }
        // A wrap jumps straight to the other end instead of sweeping across every page.
        pager.setCurrentItem(next, Math.abs(next - current) == 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(cycler);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && cycleStarted && autoCycle) {
            handler.removeCallbacks(cycler);
            handler.postDelayed(cycler, scrollTimeMillis);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycleStarted && autoCycle) {
            handler.removeCallbacks(cycler);
            handler.postDelayed(cycler, scrollTimeMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycler);
        super.onDetachedFromWindow();
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /** The row of page dots; with THIN_WORM a thin bar follows the page as it slides. */
    private static final class PageIndicator extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF worm = new RectF();
        private final float radius;
        private final float spacing;
        private int count;
        private int position;
        private float offset;
        private int selectedColor = Color.WHITE;
        private int unselectedColor = Color.parseColor("#33FFFFFF");
        private IndicatorAnimations animation;

        PageIndicator(Context context) {
            super(context);
            radius = dp(context, 3);
            spacing = dp(context, 8);
        }

        void setCount(int count) {
            this.count = count;
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void setPosition(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        void setSelectedColor(int color) {
            selectedColor = color;
            invalidate();
        }

        void setUnselectedColor(int color) {
            unselectedColor = color;
            invalidate();
        }

        void setAnimation(IndicatorAnimations animation) {
            this.animation = animation;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing)
                    + getPaddingLeft() + getPaddingRight();
            int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        private float centerX(int index) {
            return getPaddingLeft() + radius + index * (2 * radius + spacing);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (count < 2) {
                return;
            }
            float cy = getPaddingTop() + radius;
            paint.setColor(unselectedColor);
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(centerX(i), cy, radius, paint);
            }
            paint.setColor(selectedColor);
            int from = Math.max(0, Math.min(position, count - 1));
            int to = Math.min(from + 1, count - 1);
            if (animation == IndicatorAnimations.THIN_WORM) {
                float start = centerX(from);
                float distance = centerX(to) - start;
                float left;
                float right;
                if (offset <= 0.5f) {
                    left = start - radius;
                    right = start + radius + distance * offset * 2f;
                } else {
                    left = start - radius + distance * (offset - 0.5f) * 2f;
                    right = start + distance + radius;
                }
                // The bar thins to half height mid-move and is a full dot at rest.
                float half = radius * (1f - 0.5f * (float) Math.sin(Math.PI * offset));
                worm.set(left, cy - half, right, cy + half);
                canvas.drawRoundRect(worm, half, half, paint);
            } else {
                int selected = offset < 0.5f ? from : to;
                canvas.drawCircle(centerX(selected), cy, radius, paint);
            }
        }
    }
}
