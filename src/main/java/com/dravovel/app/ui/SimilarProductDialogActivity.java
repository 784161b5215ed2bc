/*
 * Shows products related to a keyword from shared text as a swipeable card stack in a full-screen,
 * transparent activity. Companion.show extracts a keyword and short URL and searches products. A
 * non-empty result launches the activity with the products serialized as JSON in an extra. An
 * empty result first sends the keyword to a keyword-extraction service, then searches once more
 * with the short keyword it returns. onCreate parses the JSON into one mutable list that the
 * adapter and the swipe callback share. The activity closes when the last card is swiped away or a
 * buy button is pressed.
 */
package com.dravovel.app.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.niangao.mmt.R;

import com.alibaba.fastjson.JSON;
import com.dravovel.app.Extensions;
import com.dravovel.app.GlideApp;
import com.dravovel.app.MqtApplication;
import com.dravovel.app.entity.Product;
import com.dravovel.app.webservice.keyword.KeywordServices;
import com.dravovel.app.webservice.lanlanlife.HttpResult;
import com.dravovel.app.webservice.lanlanlife.ProductServices;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import me.alzz.base.DebugLog;
import me.alzz.base.Texts;
import me.alzz.base.Views;
import me.alzz.base.widget.MarqueeTextView;
import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

import org.jetbrains.anko.DimensionsKt;

@Metadata
final public class SimilarProductDialogActivity extends BaseActivity {

  public static final Companion Companion = new Companion(null);
  /**
   * Id-to-view cache filled by _$_findCachedViewById.
   */
  private HashMap<Integer, View> viewCache;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_similar_product);
    // A full-size window with a transparent background lets the layout act as an overlay on
    // whatever is underneath.
    final Window window = getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    window.setBackgroundDrawableResource(android.R.color.transparent);

    String productJson = getIntent().getStringExtra(EXTRA_PRODUCT_JSON);
    // A missing or empty product extra closes the activity, and the return stops every view setup
    // below from running.
    if (productJson == null || productJson.length() == 0) {
      finish();
      return;
    }
    String keyWord = getIntent().getStringExtra("extra.keyWord");
    MarqueeTextView searchTv = (MarqueeTextView) _$_findCachedViewById(com.dravovel.R.id.searchTv);
    searchTv.setText(keyWord);

    // A mutable copy of the parsed array. This one list instance goes to both the swipe callback
    // and the adapter, so the count shown after a swipe reads its current size.
    final List<Product> products =
        CollectionsKt.toMutableList(JSON.parseArray(productJson, Product.class));

    final TextView numTv = (TextView) _$_findCachedViewById(com.dravovel.R.id.numTv);
    // With zero or one product there is no count worth showing, so the label reads "more" and a
    // tap only shows a short "coming soon" toast.
    if (products.size() <= 1) {
      numTv.setText("更多");
      Views.show(numTv);
      numTv.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
          Toast toast = Toast.makeText(SimilarProductDialogActivity.this, "即将支持", Toast.LENGTH_SHORT);
          toast.show();
        }
      });
    } else {
      numTv.setText(String.valueOf(products.size()));
      // Size 10 is the base size that the swipe handler scales from and restores.
      numTv.setTextSize(DimensionsKt.sp(this, 10));
    }

    SimilarProductAdapter adapter = new SimilarProductAdapter();

    CardItemTouchHelperCallback<Product> swipeCallback =
        new CardItemTouchHelperCallback<>(adapter, products);
    swipeCallback.setOnSwipedListener(new OnSwipeListener<Product>() {
      @Override public void onSwiping(RecyclerView.ViewHolder viewHolder, float xCenterOffset,
          int direction) {
        // The label shrinks as the card moves off centre. Offset 0 gives scale 1 and size 10,
        // while an offset of 0.5 either way gives scale 0.9 and size 9.
        float scale = 1 - Math.abs(xCenterOffset) * 0.2f;
        numTv.setTextSize(DimensionsKt.sp(SimilarProductDialogActivity.this, 10 * scale));
      }

      @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, Product item, int direction) {
        // Restores the base size and shows the count of products still in the shared list.
        numTv.setTextSize(DimensionsKt.sp(SimilarProductDialogActivity.this, 10));
        numTv.setText(String.valueOf(products.size()));
      }

      // Called when no cards remain, which closes the overlay.
      @Override public void onSwipedClear() {
        finish();
      }
    });
    // The helper must exist before CardLayoutManager, which takes it as an argument; the helper is
    // then attached to the same RecyclerView.
    final ItemTouchHelper helper = new ItemTouchHelper(swipeCallback);
    RecyclerView productRv = (RecyclerView) _$_findCachedViewById(com.dravovel.R.id.productRv);
    CardLayoutManager lm = new CardLayoutManager(productRv, helper);
    productRv.setLayoutManager(lm);
    helper.attachToRecyclerView(productRv);
    // The adapter receives the same list the swipe callback was given, not a copy.
    adapter.setProducts(products);
    productRv.setAdapter(adapter);
  }

  @Override public void _$_clearFindViewByIdCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  @Override public View _$_findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  /**
   * An inner class so it can reach the activity's resources and finish().
   */
  private final class SimilarProductAdapter
      extends RecyclerView.Adapter<SimilarProductAdapter.ProductViewHolder> {

    private List<Product> products = new ArrayList<>();

    @Override
    public final ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return inflateItem(parent, viewType);
    }

    @Override public final void onBindViewHolder(ProductViewHolder holder, int position) {
      bindItem(holder, position);
    }

    /**
     * Stores the reference as given and redraws every item.
     */
    public final void setProducts(List<Product> productList) {
      products = productList;
      notifyDataSetChanged();
    }

    @Override public final int getItemCount() {
      return products.size();
    }

    public ProductViewHolder inflateItem(ViewGroup parent, int viewType) {
      final View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_similar_product, parent, false);
      Resources resources = getResources();
      final int screenWidth = resources.getDisplayMetrics().widthPixels;
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      // Each card is 60 percent of the screen width, truncated to whole pixels; a 1080 px wide
      // screen gives 648.
      layoutParams.width = (int) (screenWidth * 0.6);
      view.setLayoutParams(layoutParams);
      return new ProductViewHolder(view);
    }

    public void bindItem(ProductViewHolder holder, int position) {
      // position indexes the list shared with the swipe callback.
      final Product product = products.get(position);
      GlideApp.with(holder.getCoverImage().getContext())
          .load(product.getCoverImage())
          .centerCrop()
          .into(holder.getCoverImage());
      holder.getTitleView().setText(product.getShortTitle());
      Views.show(holder.getBuyButton());
      // The label offers to claim the coupon, its amount formatted by Texts.formatMoney, and buy.
      holder.getBuyButton().setText("领" + Texts.formatMoney(product.getCouponMoney()) + "元券购买");
      holder.getBuyButton().setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View v) {
          // Opens the product, then closes the overlay so it is not left behind the product
          // screen.
          Extensions.openProduct(SimilarProductDialogActivity.this, product);
          finish();
        }
      });
    }

    /**
     * Finds the three child views once per inflated card, so binding does no view lookups.
     */
    private final class ProductViewHolder extends RecyclerView.ViewHolder {
      private final ImageView coverImage;
      private final TextView titleView;
      private final Button buyButton;

      public ProductViewHolder(View view) {
        super(view);
        this.coverImage = view.findViewById(R.id.coverIv);
        this.titleView = view.findViewById(R.id.titleTv);
        this.buyButton = view.findViewById(R.id.buyBtn);
      }

      public final ImageView getCoverImage() {
        return coverImage;
      }

      public final TextView getTitleView() {
        return titleView;
      }

      public final Button getBuyButton() {
        return buyButton;
      }
    }
  }

  /**
   * The extra key under which startActivity stores and onCreate reads the product list as JSON.
   */
  private static final String EXTRA_PRODUCT_JSON = "extra.productJson";

  @Metadata
  public static final class Companion {
    /**
     * Static forwarders that take the companion explicitly; the nested callback classes below use
     * them to reach the private fetch and launch methods.
     */
    public static final void launchActivity(Companion companion, Context context,
        CharSequence content, String keyword, List products, String shortUrl) {
      companion.startActivity(context, content, keyword, products, shortUrl);
    }

    public static final void lookupKeyword(Companion companion, String url, Function1 onKeyword) {
      companion.fetchKeyword(url, onKeyword);
    }

    public static final void lookupProducts(Companion companion, String keyword,
        Function1 onProducts, Function0 onEmpty) {
      companion.fetchProducts(keyword, onProducts, onEmpty);
    }

    /**
     * Returns without doing anything when no keyword can be extracted; a missing short URL becomes
     * an empty string.
     */
    public final void show(final Context context, final CharSequence content) {
      String keyword = Texts.extractKeyword(content);
      if (keyword == null) {
        return;
      }
      String shortUrl = Texts.extractShortUrl(content);
      if (shortUrl == null) {
        shortUrl = "";
      }
      final Function1<List<Product>, Unit> productsCallback =
          new OpenProductsCallback(context, content, keyword, shortUrl);
      // Falls back to a keyword lookup when the direct product search finds nothing
      KeywordLookupAction lookupAction = new KeywordLookupAction(keyword, productsCallback);
      fetchProducts(keyword, productsCallback, lookupAction);
    }

    /**
     * Sends the single url as a one-element list to the keyword service, on schedulers set by
     * Extensions.applySchedulers. KeywordCallback receives the result, and failures are only
     * logged.
     */
    private final void fetchKeyword(String url, Function1<? super String, Unit> onKeyword) {
      Extensions
          .applySchedulers(KeywordServices.Companion.getService().extractKeywords(CollectionsKt.listOf(url)))
          .subscribe(new KeywordCallback(onKeyword), KeywordErrorCallback.INSTANCE);
    }

    /**
     * Searches products for the keyword. ProductsResultCallback then chooses between onProducts
     * and onEmpty, and failures are only logged.
     */
    private final void fetchProducts(String keyword, Function1<? super List<Product>, Unit> onProducts,
        Function0<Unit> onEmpty) {
      Extensions
          .applySchedulers(ProductServices.holder.getProductSrv().searchProducts(keyword))
          .subscribe(new ProductsResultCallback(onEmpty, onProducts), ProductsErrorCallback.INSTANCE);
    }

    /**
     * Serializes the products to JSON because the intent carries them as a string extra.
     */
    private final void startActivity(Context context, CharSequence content, String keyword,
        List<Product> products, String shortUrl) {
      Intent intent = new Intent(context, SimilarProductDialogActivity.class);
      intent.putExtra("extra.keyWord", keyword);
      intent.putExtra(EXTRA_PRODUCT_JSON, JSON.toJSONString(products));
      intent.putExtra("extra.shortUrl", shortUrl);
      // An Application context has no activity task to start into, so NEW_TASK is added. An
      // Activity context launches into its own task.
      if (context instanceof Application) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Opens the similar product screen with the products a search found.
     */
    @Metadata static final class OpenProductsCallback extends Lambda implements Function1 {
      /**
       * These fields capture the arguments of show, so a later search result can become a launch
       * of this activity.
       */
      final Context context;
      final CharSequence content;
      final String keyword;
      final String shortUrl;

      /**
       * The result arrives untyped and is cast to List before the launch.
       */
      @Override public Object invoke(Object products) {
        SimilarProductDialogActivity.Companion.launchActivity(SimilarProductDialogActivity.Companion, context, content, keyword, (List) products, shortUrl);
        return Unit.INSTANCE;
      }

      OpenProductsCallback(Context context, CharSequence content, String keyword, String shortUrl) {
        // 1 is the arity of this Kotlin function object.
        super(1);
        this.context = context;
        this.content = content;
        this.keyword = keyword;
        this.shortUrl = shortUrl;
      }
    }

    /**
     * Serves as the onEmpty action of the first search. Its onKeyword field holds the products
     * callback, not a keyword handler.
     */
    @Metadata static final class KeywordLookupAction extends Lambda implements Function0 {
      final String keyword;
      final Function1 onKeyword;

      @Override public Object invoke() {
        runLookup();
        return Unit.INSTANCE;
      }

      /**
       * Passes the keyword to the keyword service. Each short keyword returned starts a second
       * search with null onEmpty, so a second empty result ends quietly.
       */
      public final void runLookup() {
        class KeywordResultCallback extends Lambda implements Function1 {
          public final void handleKeyword(String it) {
            SimilarProductDialogActivity.Companion.lookupProducts(SimilarProductDialogActivity.Companion, it, onKeyword, null);
          }

          @Override public Object invoke(Object p1) {
            handleKeyword((String)p1);
            return Unit.INSTANCE;
          }

          KeywordResultCallback() {
            super(1);
          }
        }
        SimilarProductDialogActivity.Companion.lookupKeyword(SimilarProductDialogActivity.Companion, keyword, new KeywordResultCallback());
      }


      KeywordLookupAction(String keyword, Function1 onKeyword) {
        // 0 is the arity of this Kotlin function object.
        super(0);
        this.keyword = keyword;
        this.onKeyword = onKeyword;
      }
    }

    /**
     * Reduces the service response to one short keyword with toShortKeyword and logs it.
     */
    @Metadata static final class KeywordCallback implements Consumer<List<? extends HashMap<Object, Object>>> {
      private final Function1 onKeyword;

      @Override public final void accept(List<? extends HashMap<Object, Object>> it) {
        String keyword = KeywordServices.Companion.toShortKeyword(it);
        DebugLog.d(MqtApplication.Companion.getContext(), "short keyword: " + keyword);
        // An empty short keyword stops the chain here, and no second search is made.
        if (keyword.length() == 0) {
          return;
        }
        onKeyword.invoke(keyword);
      }

      KeywordCallback(Function1 onKeyword) {
        super();
        this.onKeyword = onKeyword;
      }
    }

    /**
     * Logs a failed keyword lookup; the chain ends there.
     */
    @Metadata static final class KeywordErrorCallback implements Consumer<Throwable> {
      /**
       * Stateless, so one shared instance serves every subscription.
       */
      public static final KeywordErrorCallback INSTANCE = new KeywordErrorCallback();

      @Override public final void accept(Throwable it) {
        Log.w("SimilarProduct", "keyword lookup failed", it);
      }
    }

    /**
     * Turns a search response into one of two outcomes: the product list or the empty action.
     */
    @Metadata static final class ProductsResultCallback implements Consumer {

        @Override
        public void accept(Object o) {
          // The raw Consumer receives an Object, which is cast to the expected result type.
          handleResult((HttpResult) o);
        }

        public final void handleResult(HttpResult<List<Product>> it) {
          // A null result and an empty list both count as empty; only a list with at least one
          // product reaches onProducts.
          if (it.getResult() != null) {
            List<Product> products = it.getResult();

            if (!products.isEmpty()) {
              onProducts.invoke(it.getResult());
              return;
            }
          }

          // onEmpty is null on the second search made after the keyword lookup, so an empty result
          // there does nothing.
          if (onEmpty != null) {
            onEmpty.invoke();
          }
        }


      final Function0 onEmpty;
      final Function1 onProducts;

      ProductsResultCallback(Function0 onEmpty, Function1 onProducts) {
        super();
        this.onEmpty = onEmpty;
        this.onProducts = onProducts;
      }
    }

    /**
     * Logs a failed products lookup; the chain ends there.
     */
    @Metadata static final class ProductsErrorCallback implements Consumer<Throwable> {
      /**
       * Stateless, so one shared instance serves every subscription.
       */
      public static final ProductsErrorCallback INSTANCE = new ProductsErrorCallback();

      @Override public final void accept(Throwable it) {
        Log.w("SimilarProduct", "products lookup failed", it);
      }
    }
  }
}
