/*
 * Wires the business-detail screen. Each widget the activity keeps a field for is looked up by id
 * under the given root view, cast to its declared class and stored on the activity. Taps on
 * seventeen views are sent to the activity's handler methods through debouncing listeners.
 * Everything happens in one constructor pass, so the layout with all these ids must already be in
 * place. If any id is absent, or a view is not of the expected class, binding stops at that point
 * with an error that quotes the field or method description. Fields assigned before the failure
 * stay set, and later ones stay unset.
 */
package com.calrolix.businessbook.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.calrolix.businessbook.R;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  /**
   * The single local view holds the most recent widget that needs both a field and a listener. It
   * is overwritten each time, so a listener is always attached to the view that was just fetched.
   */
  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    View view;
    // The scroll container and header title are plain field bindings, so lookup and cast happen in
    // one call.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    // The logo is both stored and made clickable. Fetching it untyped first lets the same
    // reference be cast into the field and then receive the logo handler.
    view = Utils.findRequiredView(source, R.id.imgBusinessLLogo, "field 'imgBusinessLLogo' and method 'onLogoClick'");
    target.imgBusinessLLogo = Utils.castView(view, R.id.imgBusinessLLogo, "field 'imgBusinessLLogo'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoClick();
      }
    });
    target.txtBusinessName = Utils.findRequiredViewAsType(source, R.id.txtBusinessName, "field 'txtBusinessName'", TextView.class);
    target.txtViewer = Utils.findRequiredViewAsType(source, R.id.txtViewer, "field 'txtViewer'", TextView.class);
    target.txtReviewCount = Utils.findRequiredViewAsType(source, R.id.txtReviewCount, "field 'txtReviewCount'", TextView.class);
    // The website row is a LinearLayout that is both kept as a field and wired to a handler. The
    // activity can therefore reach the same view it taps, for example to change its visibility.
    view = Utils.findRequiredView(source, R.id.linearWebSite, "field 'linearWebSite' and method 'onWebSiteClick'");
    target.linearWebSite = Utils.castView(view, R.id.linearWebSite, "field 'linearWebSite'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebSiteClick();
      }
    });
    target.txtFullName = Utils.findRequiredViewAsType(source, R.id.txtFullName, "field 'txtFullName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
    target.txtAbout = Utils.findRequiredViewAsType(source, R.id.txtAbout, "field 'txtAbout'", TextView.class);
    // The seven day-of-week text views are bound one by one with no handlers. They are filled by
    // the activity, and the timing row toggled further down is what responds to taps.
    target.txtMonday = Utils.findRequiredViewAsType(source, R.id.txtMonday, "field 'txtMonday'", TextView.class);
    target.txtTuesday = Utils.findRequiredViewAsType(source, R.id.txtTuesday, "field 'txtTuesday'", TextView.class);
    target.txtWednesday = Utils.findRequiredViewAsType(source, R.id.txtWednesday, "field 'txtWednesday'", TextView.class);
    target.txtThursday = Utils.findRequiredViewAsType(source, R.id.txtThursday, "field 'txtThursday'", TextView.class);
    target.txtFriday = Utils.findRequiredViewAsType(source, R.id.txtFriday, "field 'txtFriday'", TextView.class);
    target.txtSaturday = Utils.findRequiredViewAsType(source, R.id.txtSaturday, "field 'txtSaturday'", TextView.class);
    target.txtSunday = Utils.findRequiredViewAsType(source, R.id.txtSunday, "field 'txtSunday'", TextView.class);
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rvReviews, "field 'rvReviews'", RecyclerView.class);
    target.linearReview = Utils.findRequiredViewAsType(source, R.id.linearReview, "field 'linearReview'", LinearLayout.class);
    target.linearInfo = Utils.findRequiredViewAsType(source, R.id.linearInfo, "field 'linearInfo'", LinearLayout.class);
    // The info and review views are kept as plain View with no cast, so any widget class in the
    // layout is accepted for these ids.
    target.viewInfo = Utils.findRequiredView(source, R.id.viewInfo, "field 'viewInfo'");
    target.viewReview = Utils.findRequiredView(source, R.id.viewReview, "field 'viewReview'");
    target.linearMyReview = Utils.findRequiredViewAsType(source, R.id.linearMyReview, "field 'linearMyReview'", LinearLayout.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtReview = Utils.findRequiredViewAsType(source, R.id.txtReview, "field 'txtReview'", TextView.class);
    target.linearAddReview = Utils.findRequiredViewAsType(source, R.id.linearAddReview, "field 'linearAddReview'", LinearLayout.class);
    // The review overflow icon is both stored and clickable. Its handler is named
    // onReviewMoreCLick with a capital L, and the call below must match that exact name.
    view = Utils.findRequiredView(source, R.id.imgMore, "field 'imgMore' and method 'onReviewMoreCLick'");
    target.imgMore = Utils.castView(view, R.id.imgMore, "field 'imgMore'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReviewMoreCLick();
      }
    });
    target.txtKm = Utils.findRequiredViewAsType(source, R.id.txtKm, "field 'txtKm'", TextView.class);
    // The timing list and its arrow icon are kept as fields so the timing handler can work with
    // both. Neither has a listener of its own.
    target.linearTiming = Utils.findRequiredViewAsType(source, R.id.linearTiming, "field 'linearTiming'", LinearLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.txtCatalog = Utils.findRequiredViewAsType(source, R.id.txtCatalog, "field 'txtCatalog'", TextView.class);
    target.rvCatalogPhotos = Utils.findRequiredViewAsType(source, R.id.rvCatalogPhotos, "field 'rvCatalogPhotos'", RecyclerView.class);
    // These two catalog views are untyped like viewInfo, while relativeCatalog below is cast to
    // RelativeLayout and also gets a click handler.
    target.viewRvCatalogImage = Utils.findRequiredView(source, R.id.viewRvCatalogImage, "field 'viewRvCatalogImage'");
    target.viewMainCatalog = Utils.findRequiredView(source, R.id.viewMainCatalog, "field 'viewMainCatalog'");
    view = Utils.findRequiredView(source, R.id.relativeCatalog, "field 'relativeCatalog' and method 'onCatalogClick'");
    target.relativeCatalog = Utils.castView(view, R.id.relativeCatalog, "field 'relativeCatalog'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCatalogClick();
      }
    });
    target.rvSimilarBusiness = Utils.findRequiredViewAsType(source, R.id.rvSimilarBusiness, "field 'rvSimilarBusiness'", RecyclerView.class);
    // The favourite icon is kept as a field and given a handler, so the activity can change the
    // icon it was tapped on.
    view = Utils.findRequiredView(source, R.id.imgFavorite, "field 'imgFavorite' and method 'onFavoriteClick'");
    target.imgFavorite = Utils.castView(view, R.id.imgFavorite, "field 'imgFavorite'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClick();
      }
    });
    // From here on, each view is fetched only to attach a listener, and the activity keeps no
    // field for it. The description therefore names just the method, and that text appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.imgSaveContact, "method 'onSaveContactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearKm, "method 'onKmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKmClick();
      }
    });
    // Back uses the same id, imgBack, as on the add-business screen. Each binding searches only
    // its own root view, so the two do not clash.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // The call, WhatsApp, message, email and share rows each map to one handler. The debouncing
    // means a double tap starts that action only once.
    view = Utils.findRequiredView(source, R.id.linearCall, "method 'onCallClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearWhatsApp, "method 'onWhatsAppClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhatsAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMessage, "method 'onMessageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearEmail, "method 'onEmailClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearShare, "method 'onShareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    // The review and info rows each switch to their own handler. They sit next to the
    // linearReview/linearInfo and viewReview/viewInfo fields bound above, which the handlers can
    // show or hide.
    view = Utils.findRequiredView(source, R.id.relativeReview, "method 'onReviewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeInfo, "method 'onInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAddReview, "method 'onAddReviewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddReviewClick();
      }
    });
    // The timing row is the last binding. If its id is missing, every field and listener above is
    // already in place when the error is raised.
    view = Utils.findRequiredView(source, R.id.relativeTiming, "method 'onTimingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimingClick();
      }
    });
  }

  /**
   * The body is empty, so the activity's fields and the listeners set in the constructor remain
   * after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
