/*
 * Stand-in for the card-swipe-layout library, which no registry serves: lays the first cards out
 * as a centred stack, item 0 on top, and lets only the top card be swiped.
 */
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CardLayoutManager extends RecyclerView.LayoutManager {
  private static final int SHOW_COUNT = 3;

  private final RecyclerView recyclerView;
  private final ItemTouchHelper touchHelper;

  public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper touchHelper) {
    this.recyclerView = recyclerView;
    this.touchHelper = touchHelper;
  }

  @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    detachAndScrapAttachedViews(recycler);
    // Added bottom card first, so the top card is drawn last.
    for (int position = Math.min(getItemCount(), SHOW_COUNT) - 1; position >= 0; position--) {
      View view = recycler.getViewForPosition(position);
      addView(view);
      measureChildWithMargins(view, 0, 0);
      int width = getDecoratedMeasuredWidth(view);
      int height = getDecoratedMeasuredHeight(view);
      int left = (getWidth() - width) / 2;
      int top = (getHeight() - height) / 2;
      layoutDecoratedWithMargins(view, left, top, left + width, top + height);
      // Cards under the top one are smaller and lower.
      float scale = 1 - position * 0.1f;
      view.setScaleX(scale);
      view.setScaleY(scale);
      view.setTranslationY(position * height * 0.06f);
      if (position == 0) {
        view.setOnTouchListener(new View.OnTouchListener() {
          @Override public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
              touchHelper.startSwipe(recyclerView.getChildViewHolder(v));
            }
            return false;
          }
        });
      } else {
        view.setOnTouchListener(null);
      }
    }
  }
}
