/*
 * Sends form-encoded POST requests with the loopj asynchronous HTTP client and passes each
 * response body, as a string, back to the code that asked for it. Two static helpers return the
 * body through a ResultCallback: one posts to the app's API address, the other to a payment order
 * endpoint built from stored preferences, with Basic authentication. An instance instead holds a
 * route code and a single screen, chosen by the constructor used, and dispatchResponse switches on
 * that code to call the matching handler method on that screen. Each path can show a progress
 * loader when the request starts and dismisses it when a response or failure arrives. Failures
 * appear as a toast, except on route 104.
 */
package com.calrolix.businessbook.helper;

import android.app.Activity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.calrolix.businessbook.activity.AddBusinessActivity;
import com.calrolix.businessbook.activity.BusinessDetailActivity;
import com.calrolix.businessbook.activity.CategoryDetailActivity;
import com.calrolix.businessbook.activity.LoginActivity;
import com.calrolix.businessbook.activity.PaymentActivity;
import com.calrolix.businessbook.fragment.WebViewFragment;
import com.calrolix.businessbook.fragment.business.BusinessFragment;
import com.calrolix.businessbook.fragment.business.FavoriteFragment;
import com.calrolix.businessbook.fragment.business.MyBusinessFragment;
import com.calrolix.businessbook.fragment.catelog.AddCatalogFragment;
import com.calrolix.businessbook.fragment.catelog.MyCatalogFragment;
import com.calrolix.businessbook.fragment.chat.ChatFragment;
import com.calrolix.businessbook.fragment.chat.ConversationFragment;
import com.calrolix.businessbook.fragment.home.ContactUsFragment;
import com.calrolix.businessbook.fragment.home.FeedBackFragment;
import com.calrolix.businessbook.fragment.home.HomeFragment;
import com.calrolix.businessbook.fragment.home.RateAndShareAppFragment;
import com.calrolix.businessbook.fragment.job.AddJobFragment;
import com.calrolix.businessbook.fragment.job.AddResumeFragment;
import com.calrolix.businessbook.fragment.job.JobFragment;
import com.calrolix.businessbook.fragment.job.JobsDetailFragment;
import com.calrolix.businessbook.fragment.job.MyAppliedJobFragment;
import com.calrolix.businessbook.fragment.job.MyJobFragment;
import com.calrolix.businessbook.fragment.job.ResumeDetailFragment;
import com.calrolix.businessbook.fragment.login.LoginFragment;
import com.calrolix.businessbook.fragment.login.RegisterFragment;
import com.calrolix.businessbook.fragment.notification.NotificationFragment;
import com.calrolix.businessbook.fragment.profile.ProfileFragment;
import com.calrolix.businessbook.fragment.rent.AddRentFragment;
import com.calrolix.businessbook.fragment.rent.MyRentFragment;
import com.calrolix.businessbook.fragment.rent.RentFragment;
import com.calrolix.businessbook.fragment.timeline.EditTimeLineFragment;
import com.calrolix.businessbook.fragment.timeline.MyTimeLineFragment;
import com.calrolix.businessbook.fragment.timeline.TimeLineFragment;

import cz.msebera.android.httpclient.Consts;
import cz.msebera.android.httpclient.Header;
import okio.ByteString;

/**
 * Each constructor fills exactly one screen field and leaves the rest null, so one dispatcher
 * serves one screen. The route code passed in must be one whose case in dispatchResponse calls
 * that same screen, for example 124, 125 or 161 with a BusinessDetailActivity. Otherwise the
 * switch reads a field that the constructor left null.
 */
public class ResponseDispatcher {
    /**
     * The anonymous handlers in dispatchResponse read this field when the response arrives, not
     * when the request is sent. Reassigning it while a request is in flight therefore changes
     * which case of the switch runs.
     */
    public int routeCode;
    /**
     * Only onStart reads this flag, so it decides whether a loader appears. The dismiss calls in
     * the success and failure callbacks run whatever its value.
     */
    public boolean showLoader;
    /**
     * These are the screen targets; per instance only the one given to the constructor is
     * non-null. Several screens answer more than one route, such as ProfileFragment for 118, 120
     * and 121, so the route code and not the field decides which handler runs.
     */
    private AddBusinessActivity addBusinessActivity;
    private BusinessDetailActivity businessDetailActivity;
    private CategoryDetailActivity categoryDetailActivity;
    private LoginActivity loginActivity;
    private PaymentActivity paymentActivity;
    private WebViewFragment webViewFragment;
    private BusinessFragment businessFragment;
    private FavoriteFragment favoriteFragment;
    private MyBusinessFragment myBusinessFragment;
    private AddCatalogFragment addCatalogFragment;
    private MyCatalogFragment myCatalogFragment;
    private ChatFragment chatFragment;
    private ConversationFragment conversationFragment;
    private ContactUsFragment contactUsFragment;
    private FeedBackFragment feedBackFragment;
    private HomeFragment homeFragment;
    private RateAndShareAppFragment rateAndShareAppFragment;
    private AddJobFragment addJobFragment;
    private AddResumeFragment addResumeFragment;
    private JobFragment jobFragment;
    private JobsDetailFragment jobsDetailFragment;
    private MyAppliedJobFragment myAppliedJobFragment;
    private MyJobFragment myJobFragment;
    private ResumeDetailFragment resumeDetailFragment;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private NotificationFragment notificationFragment;
    private ProfileFragment profileFragment;
    private AddRentFragment addRentFragment;
    private MyRentFragment myRentFragment;
    private RentFragment rentFragment;
    private EditTimeLineFragment editTimeLineFragment;
    private MyTimeLineFragment myTimeLineFragment;
    private TimeLineFragment timeLineFragment;

    // region Constructors
    public ResponseDispatcher(int routeCode, AddBusinessActivity addBusinessActivity, boolean showLoader) {
        this.routeCode = routeCode;
        this.addBusinessActivity = addBusinessActivity;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 124 (detail), 125 (review) and 161 (favourite).
     */
    public ResponseDispatcher(int routeCode, BusinessDetailActivity businessDetailActivity, boolean showLoader) {
        this.routeCode = routeCode;
        this.businessDetailActivity = businessDetailActivity;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 109 (business list) and 110 (favourite).
     */
    public ResponseDispatcher(int routeCode, CategoryDetailActivity categoryDetailActivity, boolean showLoader) {
        this.routeCode = routeCode;
        this.categoryDetailActivity = categoryDetailActivity;
        this.showLoader = showLoader;
    }

    /**
     * Used only with route 101.
     */
    public ResponseDispatcher(int routeCode, LoginActivity loginActivity, boolean showLoader) {
        this.routeCode = routeCode;
        this.loginActivity = loginActivity;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 150. The payment order request made through the static createPaymentOrder
     * does not go through this dispatcher.
     */
    public ResponseDispatcher(int routeCode, PaymentActivity paymentActivity, boolean showLoader) {
        this.routeCode = routeCode;
        this.paymentActivity = paymentActivity;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 141, whose response body is passed straight to displayContent.
     */
    public ResponseDispatcher(int routeCode, WebViewFragment webViewFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.webViewFragment = webViewFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 133 (list) and 136 (favourite).
     */
    public ResponseDispatcher(int routeCode, BusinessFragment businessFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.businessFragment = businessFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 116 (parse favourites) and 117 (add favourite).
     */
    public ResponseDispatcher(int routeCode, FavoriteFragment favoriteFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.favoriteFragment = favoriteFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 134 (list) and 135 (delete).
     */
    public ResponseDispatcher(int routeCode, MyBusinessFragment myBusinessFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.myBusinessFragment = myBusinessFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 158.
     */
    public ResponseDispatcher(int routeCode, AddCatalogFragment addCatalogFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.addCatalogFragment = addCatalogFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 159 (fetch) and 160 (delete).
     */
    public ResponseDispatcher(int routeCode, MyCatalogFragment myCatalogFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.myCatalogFragment = myCatalogFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 147.
     */
    public ResponseDispatcher(int routeCode, ChatFragment chatFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.chatFragment = chatFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 148 (messages) and 149 (send message).
     */
    public ResponseDispatcher(int routeCode, ConversationFragment conversationFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.conversationFragment = conversationFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 140.
     */
    public ResponseDispatcher(int routeCode, ContactUsFragment contactUsFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.contactUsFragment = contactUsFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 139.
     */
    public ResponseDispatcher(int routeCode, FeedBackFragment feedBackFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.feedBackFragment = feedBackFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 104 and 105. Route 104 is the only route whose failure is also passed to
     * the screen.
     */
    public ResponseDispatcher(int routeCode, HomeFragment homeFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.homeFragment = homeFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 138 (share info) and 144 (payment).
     */
    public ResponseDispatcher(int routeCode, RateAndShareAppFragment rateAndShareAppFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.rateAndShareAppFragment = rateAndShareAppFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 119 (cities) and 126 (submit).
     */
    public ResponseDispatcher(int routeCode, AddJobFragment addJobFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.addJobFragment = addJobFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 145.
     */
    public ResponseDispatcher(int routeCode, AddResumeFragment addResumeFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.addResumeFragment = addResumeFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 127 (jobs) and 128 (apply).
     */
    public ResponseDispatcher(int routeCode, JobFragment jobFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.jobFragment = jobFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 129.
     */
    public ResponseDispatcher(int routeCode, JobsDetailFragment jobsDetailFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.jobsDetailFragment = jobsDetailFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 132 (load) and 146 (delete).
     */
    public ResponseDispatcher(int routeCode, MyAppliedJobFragment myAppliedJobFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.myAppliedJobFragment = myAppliedJobFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 130 (jobs) and 131 (delete).
     */
    public ResponseDispatcher(int routeCode, MyJobFragment myJobFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.myJobFragment = myJobFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 156.
     */
    public ResponseDispatcher(int routeCode, ResumeDetailFragment resumeDetailFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.resumeDetailFragment = resumeDetailFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 103 and 157, which call different handlers on the same fragment.
     */
    public ResponseDispatcher(int routeCode, LoginFragment loginFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.loginFragment = loginFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 102.
     */
    public ResponseDispatcher(int routeCode, RegisterFragment registerFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.registerFragment = registerFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 137 (parse) and 143 (delete).
     */
    public ResponseDispatcher(int routeCode, NotificationFragment notificationFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.notificationFragment = notificationFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 118, 120 and 121, for cities, profile update and password.
     */
    public ResponseDispatcher(int routeCode, ProfileFragment profileFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.profileFragment = profileFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 153 (cities) and 154 (add).
     */
    public ResponseDispatcher(int routeCode, AddRentFragment addRentFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.addRentFragment = addRentFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 152 (list) and 155 (delete).
     */
    public ResponseDispatcher(int routeCode, MyRentFragment myRentFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.myRentFragment = myRentFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 151.
     */
    public ResponseDispatcher(int routeCode, RentFragment rentFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.rentFragment = rentFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with route 114.
     */
    public ResponseDispatcher(int routeCode, EditTimeLineFragment editTimeLineFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.editTimeLineFragment = editTimeLineFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 111 (timeline) and 113 (delete).
     */
    public ResponseDispatcher(int routeCode, MyTimeLineFragment myTimeLineFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.myTimeLineFragment = myTimeLineFragment;
        this.showLoader = showLoader;
    }

    /**
     * Used with routes 106 (insert), 107 (timeline) and 108 (like).
     */
    public ResponseDispatcher(int routeCode, TimeLineFragment timeLineFragment, boolean showLoader) {
        this.routeCode = routeCode;
        this.timeLineFragment = timeLineFragment;
        this.showLoader = showLoader;
    }
    // endregion

    public static void fetchData(final Activity activity, RequestParams params, final boolean showLoader, final ResultCallback callback) {
        // The client is built with the library's default SSL socket factory and the standard
        // ports, 80 for HTTP and 443 for HTTPS. A new client is created on each call, so headers
        // or settings never carry over between requests.
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        // The timeout is in milliseconds, so requests are limited to 10 seconds.
        httpClient.setTimeout(10000);
        httpClient.post(AppConstants.API_URL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                if (showLoader) {
                    UiUtils.showProgress(activity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Called with no argument, whether or not this request showed a loader.
                UiUtils.dismissProgress();
                String e = throwable.getLocalizedMessage();
                // The first argument is passed through to UiUtils as it stands.
                UiUtils.showToast(1, e, activity);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                UiUtils.dismissProgress();
                String response = new String(bytes);
                callback.onResult(response);
            }
        });
    }

    /**
     * Creates a payment order by posting params to the stored payment URL with "orders" appended.
     * The Basic credentials come from the stored payment_key and payment_secret_key. The loader,
     * toast and callback behave as in fetchData.
     */
    public static void createPaymentOrder(final Activity activity, RequestParams params, final boolean showLoader, final ResultCallback callback) {
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);

        // If building the credential throws, auth keeps this value, and the header is still sent
        // with nothing after "Basic ".
        String auth = "";
        try {
            // Joins key and secret with a colon, takes the ISO-8859-1 bytes of that text and
            // Base64-encodes them, which is the credential form that HTTP Basic authentication
            // expects.
            auth = ByteString.encodeString(PrefsHelper.getString(activity, "payment_key") + ":" + PrefsHelper.getString(activity, "payment_secret_key"), Consts.ISO_8859_1).base64();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Added before post, so this header goes out with the request. It belongs only to this
        // client instance, which is local to the method.
        httpClient.addHeader("Authorization", "Basic " + auth);
        httpClient.setTimeout(10000);

        // Plain string joining. A stored URL ending in "/" yields ".../orders", while one without
        // the slash gets "orders" glued onto its last path segment.
        httpClient.post(PrefsHelper.getString(activity, "payment_url") + "orders", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                // As in fetchData, the loader appears only if showLoader is true.
                super.onStart();
                if (showLoader) {
                    UiUtils.showProgress(activity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                UiUtils.dismissProgress();
                String e = throwable.getLocalizedMessage();
                UiUtils.showToast(1, e, activity);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                UiUtils.dismissProgress();
                String response = new String(bytes);
                callback.onResult(response);
            }
        });
    }

    /**
     * Unlike the static helpers, the caller supplies the URL, and the result goes to the screen
     * field chosen at construction instead of a callback. The activity is used only for the loader
     * and for the failure toast.
     */
    public void dispatchResponse(final Activity activity, String url, RequestParams params) {
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        httpClient.setTimeout(10000);
        // The handler is an anonymous inner class, so it keeps this dispatcher alive until the
        // request finishes and reads routeCode and the screen fields at callback time.
        httpClient.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // The loader closes before either the home screen or the toast is told of the
                // error.
                UiUtils.dismissProgress();
                // Both branches receive this localized message, not the status code or the
                // response body.
                String e = throwable.getLocalizedMessage();
                // The home screen handles its own data failure, with false marking the error case,
                // so it can update its view. Every other route, including the home favourite route
                // 105, only shows a toast.
                if (routeCode == 104) {
                    homeFragment.handleHomeResponse(e, false);
                } else {
                    UiUtils.showToast(1, e, activity);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (showLoader) {
                    UiUtils.showProgress(activity);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // Closing the loader before the switch means the handler's own UI runs with no
                // loader on top of it.
                UiUtils.dismissProgress();
                // The body is decoded with the platform default charset and passed unparsed, so
                // each screen handler does its own parsing.
                String response = new String(bytes);
                // Hands the response to the screen registered for this route code
                switch (routeCode) {
                    case 101:
                        loginActivity.onLoginResponse(response);
                        break;
                    case 102:
                        registerFragment.handleRegisterResponse(response);
                        break;
                    case 103:
                        loginFragment.handleUserResponse(response);
                        break;
                    case 104:
                        homeFragment.handleHomeResponse(response, true);
                        break;
                    case 105:
                        homeFragment.handleFavouriteResponse(response);
                        break;
                    case 106:
                        timeLineFragment.handleInsertResponse(response);
                        break;
                    case 107:
                        timeLineFragment.handleTimelineResponse(response);
                        break;
                    case 108:
                        timeLineFragment.handleLikeResponse(response);
                        break;
                    case 109:
                        categoryDetailActivity.onBusinessListResponse(response);
                        break;
                    case 110:
                        categoryDetailActivity.onFavouriteResponse(response);
                        break;
                    case 111:
                        myTimeLineFragment.handleTimelineResponse(response);
                        break;
                    case 113:
                        myTimeLineFragment.handleDeleteResponse(response);
                        break;
                    case 114:
                        editTimeLineFragment.handleUpdateResponse(response);
                        break;
                    // Screens with several routes are told apart only by the code. For example,
                    // AddBusinessActivity receives both 115 (state list) and 123 (save).
                    case 115:
                        addBusinessActivity.onDataLoaded(response);
                        break;
                    case 116:
                        favoriteFragment.parseFavourites(response);
                        break;
                    case 117:
                        favoriteFragment.handleAddFavouriteResponse(response);
                        break;
                    case 118:
                        profileFragment.parseCities(response);
                        break;
                    case 119:
                        addJobFragment.handleCityResponse(response);
                        break;
                    case 120:
                        profileFragment.handleUpdateResponse(response);
                        break;
                    case 121:
                        profileFragment.handlePasswordResponse(response);
                        break;
                    case 123:
                        addBusinessActivity.onSubmitResponse(response);
                        break;
                    case 124:
                        businessDetailActivity.onDetailResponse(response);
                        break;
                    case 125:
                        businessDetailActivity.onReviewResponse(response);
                        break;
                    case 126:
                        addJobFragment.handleSubmitResponse(response);
                        break;
                    case 127:
                        jobFragment.handleJobsResponse(response);
                        break;
                    case 128:
                        jobFragment.handleApplyResponse(response);
                        break;
                    case 129:
                        jobsDetailFragment.handleApplyResult(response);
                        break;
                    case 130:
                        myJobFragment.handleJobsResponse(response);
                        break;
                    case 131:
                        myJobFragment.handleDeleteResponse(response);
                        break;
                    case 132:
                        myAppliedJobFragment.onJobsLoaded(response);
                        break;
                    case 133:
                        businessFragment.handleBusinessListResponse(response);
                        break;
                    case 134:
                        myBusinessFragment.handleBusinessResponse(response);
                        break;
                    case 135:
                        myBusinessFragment.handleDeleteResponse(response);
                        break;
                    case 136:
                        businessFragment.handleFavouriteResponse(response);
                        break;
                    case 137:
                        notificationFragment.parseNotifications(response);
                        break;
                    case 138:
                        rateAndShareAppFragment.loadShareInfo(response);
                        break;
                    case 139:
                        feedBackFragment.onFeedbackResponse(response);
                        break;
                    case 140:
                        contactUsFragment.onContactResponse(response);
                        break;
                    case 141:
                        webViewFragment.displayContent(response);
                        break;
                    case 143:
                        notificationFragment.handleDeleteResponse(response);
                        break;
                    case 144:
                        rateAndShareAppFragment.handlePaymentResponse(response);
                        break;
                    case 145:
                        addResumeFragment.handleSubmitResponse(response);
                        break;
                    case 146:
                        myAppliedJobFragment.onDeleteResult(response);
                        break;
                    case 147:
                        chatFragment.onChatListResponse(response);
                        break;
                    case 148:
                        conversationFragment.onMessagesResponse(response);
                        break;
                    case 149:
                        conversationFragment.onSendMessageResponse(response);
                        break;
                    case 150:
                        paymentActivity.onOrderResponse(response);
                        break;
                    case 151:
                        rentFragment.parseRentResponse(response);
                        break;
                    case 152:
                        myRentFragment.handleRentListResponse(response);
                        break;
                    case 153:
                        addRentFragment.handleCityResponse(response);
                        break;
                    case 154:
                        addRentFragment.handleAddRentResponse(response);
                        break;
                    case 155:
                        myRentFragment.handleDeleteResponse(response);
                        break;
                    case 156:
                        resumeDetailFragment.handleInviteResponse(response);
                        break;
                    case 157:
                        loginFragment.handleLoginResponse(response);
                        break;
                    case 158:
                        addCatalogFragment.handleSubmitResponse(response);
                        break;
                    case 159:
                        myCatalogFragment.handleFetchResponse(response);
                        break;
                    case 160:
                        myCatalogFragment.handleDeleteResponse(response);
                        break;
                    case 161:
                        businessDetailActivity.onFavoriteResponse(response);
                        break;
                    // Codes with no case, such as 112, 122 or 142, land here. For these the
                    // response is dropped after the loader is dismissed, and no screen is called.
                    default:
                        break;
                }
            }
        });
    }
}
