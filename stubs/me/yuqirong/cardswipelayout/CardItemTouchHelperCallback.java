/*
 * Stand-in for the card-swipe-layout library, which no registry serves: a swiped card leaves the
 * list, and the listener hears of the drag, of each swipe and of the last one.
 */
package me.yuqirong.cardswipelayout;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
  private final RecyclerView.Adapter adapter;
  private final List<T> dataList;
  private OnSwipeListener<T> listener;

  public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
    this.adapter = adapter;
    this.dataList = dataList;
  }

  public void setOnSwipedListener(OnSwipeListener<T> listener) {
    this.listener = listener;
  }

  @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
  }

  @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      RecyclerView.ViewHolder target) {
    return false;
  }

  // Swipes start from the top card's touch (CardLayoutManager), not from any card.
  @Override public boolean isItemViewSwipeEnabled() {
    return false;
  }

  @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    viewHolder.itemView.setOnTouchListener(null);
    T item = dataList.remove(viewHolder.getAdapterPosition());
    adapter.notifyDataSetChanged();
    if (listener != null) {
      listener.onSwiped(viewHolder, item, direction);
      if (adapter.getItemCount() == 0) {
        listener.onSwipedClear();
      }
    }
  }

  @Override public void onChildDraw(Canvas c, RecyclerView recyclerView,
      RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
      boolean isCurrentlyActive) {
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    // During a swipe this stub only reports the clamped offset and direction to the listener,
    // while the library's callback also tilts the dragged card and shifts the cards beneath it as
    // it moves.
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && listener != null) {
      float ratio = Math.max(-1f, Math.min(1f, dX / (recyclerView.getWidth() / 2f)));
      int direction = dX > 0 ? ItemTouchHelper.RIGHT : dX < 0 ? ItemTouchHelper.LEFT : 0;
      listener.onSwiping(viewHolder, ratio, direction);
    }
  }
}
