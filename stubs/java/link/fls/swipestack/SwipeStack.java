// Stands in for SwipeStack (link.fls.swipestack): the adapter's views as a stack of cards; dragging the top card sideways swipes it away.
package link.fls.swipestack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

public class SwipeStack extends ViewGroup {

    private static final int STACK_SIZE = 3;

    private final int touchSlop;
    private final int cardOffset;
    private Adapter adapter;
    private SwipeStackListener listener;
    private int position;
    private float downX;

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cardOffset = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * The adapter is read once here and no data set observer is registered, so later adapter
     * changes show only after resetStack or a swipe, whereas SwipeStack refreshes on
     * notifyDataSetChanged.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fillStack();
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void resetStack() {
        position = 0;
        fillStack();
    }

    private void fillStack() {
        removeAllViews();
        // The top card (the current position) is the last child, so it is drawn above the others.
        for (int i = Math.min(position + STACK_SIZE, adapter.getCount()) - 1; i >= position; i--) {
            addView(adapter.getView(i, null, this));
        }
    }

    private void swipeTopCard(boolean toLeft) {
        int swiped = position++;
        fillStack();
        if (toLeft) {
            listener.onViewSwipedToLeft(swiped);
        } else {
            listener.onViewSwipedToRight(swiped);
        }
        if (position >= adapter.getCount()) {
            listener.onStackEmpty();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int space = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            int left = getPaddingLeft() + (space - card.getMeasuredWidth()) / 2;
            int top = getPaddingTop() + (getChildCount() - 1 - i) * cardOffset;
            card.layout(left, top, left + card.getMeasuredWidth(), top + card.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = getChildAt(getChildCount() - 1);
        if (top == null) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dx) > getWidth() / 4f) {
                    swipeTopCard(dx < 0);
                } else {
                    // The card jumps back with no animation; SwipeStack animates it back, and
                    // animates a swiped card off screen.
                    top.setTranslationX(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                top.setTranslationX(0);
                break;
        }
        return true;
    }

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }
}
