/*
 * Shows one item's coupon in a dialog fragment. The item id and short link travel in the
 * arguments; onViewCreated shows the loading indicator and asks the product service for the item.
 * showItem then fills the card with the product, or with a no-coupon text when there is none, and
 * a failed request counts as no product. The button opens the product, or the short link when
 * there is no product, then dismisses the dialog, and a listener set through setOnDismissListener
 * hears that dismissal.
 */
package com.dravovel.app.ui

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.niangao.mmt.R

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.bumptech.glide.Glide
import com.dravovel.app.LoadingIndicator
import com.dravovel.app.MqtApplication
import com.dravovel.app.applySchedulers
import com.dravovel.app.entity.Product
import com.dravovel.app.openProduct
import com.dravovel.app.webservice.lanlanlife.ProductServices

import me.alzz.base.formatMoney

/**
 * Shows the coupon of one item; an item without one leads to its short link instead.
 */
class CouponDialog : DialogFragment() {

  companion object {
    /**
     * Either value may be null; getString later gives back whatever was put here.
     */
    fun newInstance(itemId: String?, shortUrl: String?): CouponDialog = CouponDialog().apply {
      arguments = Bundle().apply {
        putString("itemId", itemId)
        putString("shortUrl", shortUrl)
      }
    }
  }

  /**
   * Called from onDismiss, after the fragment's own dismissal handling has run.
   */
  private var onDismissListener: DialogInterface.OnDismissListener? = null

  fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
    onDismissListener = listener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.item_similar_product, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    LoadingIndicator.show(activity)
    // Success and error both go through showItem, so the indicator hides in either case and an
    // error gives the no-coupon view.
    ProductServices.holder.productSrv.getItemInfo(arguments?.getString("itemId")).applySchedulers()
      .subscribe({ showItem(view, it.result) }, { showItem(view, null) })
  }

  private fun showItem(view: View, product: Product?) {
    LoadingIndicator.hide(activity)
    val buyBtn = view.findViewById<Button>(R.id.buyBtn)
    // Null comes from a failed request or from an answer whose result the host left empty.
    if (product == null) {
      view.findViewById<TextView>(R.id.titleTv).text = "该商品暂无优惠券"
      buyBtn.text = "去看看"
    } else {
      view.findViewById<TextView>(R.id.titleTv).text = product.shortTitle
      Glide.with(this).load(product.coverImage).centerCrop().into(view.findViewById<ImageView>(R.id.coverIv))
      // formatMoney drops whole decimals: 10.5 keeps its decimals in the text, while 5.0 shows as
      // 5.
      buyBtn.text = "领" + formatMoney(product.couponMoney) + "元券购买"
    }
    buyBtn.setOnClickListener {
      // Read at click time, so the fragment must still be attached then; product is the value
      // captured when the card was filled.
      val activity = requireActivity()
      if (product == null) {
        AlibcTrade.openByUrl(activity, arguments?.getString("shortUrl"), MqtApplication.showParams, MqtApplication.taokeParams)
      } else {
        activity.openProduct(product)
      }
      dismiss()
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissListener?.onDismiss(dialog)
  }
}
