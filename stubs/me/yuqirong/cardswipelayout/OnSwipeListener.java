/* Stand-in for the card-swipe-layout library's listener (the library is not served). */
package me.yuqirong.cardswipelayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {
  // ratio: the card's offset from the centre, -1 (left) to 1 (right)
  void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

  void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

  void onSwipedClear();
}
