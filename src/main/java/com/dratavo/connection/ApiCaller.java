/*
 * Builds the requests the app sends to three remote services and hands each one to the matching
 * client, along with the caller's callback and the response type to parse into. Each coaching call
 * puts the user id and a command constant into a MasterCommand or a Hashtable of query values. It
 * names a resource such as "message", "meal", "step" or "weight", then calls GetAsync or
 * PostAsync, with JSON bodies made by one shared Gson. None of these methods returns a result:
 * responses arrive through the AsyncResponse or AsyncBitmapResponse the caller passes in. The
 * clients and Gson are created once in the constructor and shared by every call on the instance.
 */
package com.dratavo.connection;

import android.graphics.Bitmap;

import com.dratavo.ApplicationData;
import com.dratavo.anxacoaching.BuildConfig;
import com.dratavo.connection.http.AnxaPuncClient;
import com.dratavo.connection.http.AnxacoachingApiClient;
import com.dratavo.connection.http.AnxamatsClient;
import com.dratavo.connection.http.AsyncBitmapResponse;
import com.dratavo.connection.http.AsyncResponse;
import com.dratavo.connection.http.MasterCommand;
import com.dratavo.contracts.Carnet.GetCarnetSyncContract;
import com.dratavo.contracts.Carnet.GetMealResponseContract;
import com.dratavo.contracts.Carnet.MealCommentContract;
import com.dratavo.contracts.Carnet.MealPlanForDayResponseContract;
import com.dratavo.contracts.Carnet.UploadMealsDataContract;
import com.dratavo.contracts.Carnet.UploadMealsDataResponseContract;
import com.dratavo.contracts.CurrentBannerResponseContract;
import com.dratavo.contracts.GetAlertsResponseContract;
import com.dratavo.contracts.Graph.GetStepDataResponseContract;
import com.dratavo.contracts.Graph.StepDataContract;
import com.dratavo.contracts.Graph.WeightContract;
import com.dratavo.contracts.Graph.WeightDataResponseContract;
import com.dratavo.contracts.Notifications.GetNotificationsContract;
import com.dratavo.contracts.Notifications.MarkNotificationAsReadContract;
import com.dratavo.contracts.Notifications.RegisterDeviceContract;
import com.dratavo.contracts.PhotoUploadDataResponseContract;
import com.dratavo.contracts.PostAnxamatsContract;
import com.dratavo.contracts.Questions.GetQuestionsThreadResponseContract;
import com.dratavo.contracts.Questions.PostQuestionContract;
import com.dratavo.util.AppUtil;
import com.dratavo.util.CommandConstants;
import com.google.gson.Gson;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCaller {

    private MasterCommand masterCommand;
    private AnxacoachingApiClient apiClient;
    private AnxamatsClient anxamatsClient;
    private AnxaPuncClient anxaPuncClient;
    private Gson gson;
    /**
     * Page size for both question cursor calls; the notification call uses its own page size of
     * 20.
     */
    private final int COMMAND_QUESTIONSLIMIT = 10;

    /**
     * Creates each client once, so every call made on this instance reuses the same objects.
     */
    public ApiCaller() {
        this.gson = new Gson();
        this.masterCommand = new MasterCommand();
        this.apiClient = new AnxacoachingApiClient();
        this.anxamatsClient = new AnxamatsClient();
        this.anxaPuncClient = new AnxaPuncClient();
    }

    /*
    ANXAMATS API
     */
    public void PostAnxamatsActiveTime(AsyncResponse asyncResponse, long totalTime, int userId) {
        // The body is the active-time event: a fixed application id, the user id, the event code
        // from AnxamatsEvents, the current sortable timestamp as log detail, and the total time as
        // a string. Unlike the coaching calls, no resource or command is named; the whole contract
        // goes as JSON to the Anxamats client.
        PostAnxamatsContract ac = new PostAnxamatsContract();
        ac.ApplicationId = 117;
        ac.ApplicationUserId = userId;
        ac.EventId = AnxamatsEvents.ANXAMATS_EVENTS_ACTIVETIME.getValue();
        ac.LogDetails = AppUtil.SortableDateTimeNow();
        ac.EventValue = String.valueOf(totalTime);
        anxamatsClient.PostAsync(asyncResponse, gson.toJson(ac), PostAnxamatsContract.class);
    }

    /*
    ANXACOACHING API
     */

    /***********
     * ALERTS
     ***********/
    public void GetUserAlerts(AsyncResponse asyncResponse, int userId) {
        // Alerts send the user id with an empty command; the banner call below uses the same
        // "alert" resource and differs only in its command and response type.
        MasterCommand ac = new MasterCommand();
        ac.RegId = userId;
        ac.Command = ""; //no command needed for alerts
        apiClient.GetAsync(asyncResponse, "alert", ac, GetAlertsResponseContract.class);
    }

    public void GetCurrentBanner(AsyncResponse asyncResponse, int userId) {
        MasterCommand ac = new MasterCommand();
        ac.RegId = userId;
        ac.Command = CommandConstants.COMMAND_CURRENTBANNERGET;
        apiClient.GetAsync(asyncResponse, "alert", ac, CurrentBannerResponseContract.class);
    }

    /***********
     * QUESTIONS
     *************/
    public void GetLatestQuestionsThread(AsyncResponse asyncResponse, int userId, int lastCreatedQuestionDate) {
        // Integer division drops the milliseconds, giving whole seconds since the epoch; this
        // value is used only when there is no cursor yet.
        long timeNow = System.currentTimeMillis() / 1000L; //get time now in UTC (seconds)
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        ht.put("command", CommandConstants.COMMAND_QUESTIONSGETCURSOR);
        // Any positive date is sent as the cursor, so a cursor of 1500 goes out as 1500. Zero or a
        // negative value falls back to now, so a first call with 0 asks for questions after the
        // current second.
        ht.put("after", lastCreatedQuestionDate > 0 ? lastCreatedQuestionDate : timeNow); // apply cursor here
        ht.put("limit", COMMAND_QUESTIONSLIMIT);
        apiClient.GetAsync(asyncResponse, "message", ht, GetQuestionsThreadResponseContract.class);
    }

    /**
     * Pages backwards with the same command and limit as the latest-thread call, but the cursor
     * goes under "before". A first call with 0 therefore asks for up to 10 questions before now.
     */
    public void GetPreviousQuestionsThread(AsyncResponse asyncResponse, int userId, int lastFirstQuestionDate) {
        long timeNow = System.currentTimeMillis() / 1000L; //get time now in UTC (seconds)
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        ht.put("command", CommandConstants.COMMAND_QUESTIONSGETCURSOR);
        ht.put("before", lastFirstQuestionDate > 0 ? lastFirstQuestionDate : timeNow);
        ht.put("limit", COMMAND_QUESTIONSLIMIT);
        apiClient.GetAsync(asyncResponse, "message", ht, GetQuestionsThreadResponseContract.class);
    }

    /***************
     * NOTIFICATIONS
     ***************/
    public void GetNotificationsThread(AsyncResponse asyncResponse, int userId, int lastCreatedNotifDate) {
        long timeNow = System.currentTimeMillis() / 1000L; //get time now in UTC (seconds)
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        ht.put("command", CommandConstants.COMMAND_GETNOTIFICATIONS);
        // Same cursor rule as the question calls: a non-positive date becomes now, and at most 20
        // notifications are requested before that point.
        ht.put("before", lastCreatedNotifDate > 0 ? lastCreatedNotifDate : timeNow);
        ht.put("limit", 20);
        apiClient.GetAsync(asyncResponse, "mobilenotification", ht, GetNotificationsContract.class);
    }

    public void MarkNotificationAsRead(AsyncResponse asyncResponse, int userId, int notificationId) {
        // Only the notification id goes in the body; the user id and command travel in the
        // MasterCommand.
        JSONObject objNotification = new JSONObject();
        try {
            objNotification.put("notification_id", notificationId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MasterCommand mc = new MasterCommand();
        mc.RegId = userId;
        mc.Command = CommandConstants.COMMAND_MARKNOTIFASREAD;
        apiClient.PostAsync(asyncResponse, "mobilenotification", mc, objNotification.toString(), MarkNotificationAsReadContract.class);
    }

    public void MarkAllNotificationAsRead(AsyncResponse asyncResponse, int userId) {
        MasterCommand mc = new MasterCommand();
        mc.RegId = userId;
        mc.Command = CommandConstants.COMMAND_MARKALLNOTIFASREAD;
        // The body is empty; only the command constant tells this call apart from the
        // single-notification call above.
        apiClient.PostAsync(asyncResponse, "mobilenotification", mc, "", MarkNotificationAsReadContract.class);
    }

    /********
     * POST QUESTION
     ********/
    public void PostQuestion(AsyncResponse asyncResponse, PostQuestionContract q) {
        MasterCommand m = new MasterCommand();
        // The user id is read from the question contract itself, and the whole contract is also
        // serialized as the body.
        m.RegId = q.RegId;
        m.Command = CommandConstants.COMMAND_QUESTIONSNEW;
        apiClient.PostAsync(asyncResponse, "message", m, gson.toJson(q), PostQuestionContract.class);
    }

    /****************
     * CARNET
     ****************/
    public void GetCarnetSync(AsyncResponse asyncResponse, int userId, String dateFrom, String dateTo) {
        // Hashtable rejects null values, so dateFrom and dateTo must be non-null, or put throws
        // NullPointerException before any request is made.
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        ht.put("command", CommandConstants.COMMAND_CARNETSYNC);
        ht.put("dateFrom", dateFrom);
        ht.put("dateTo", dateTo);
        apiClient.GetAsync(asyncResponse, "meal", ht, GetCarnetSyncContract.class);
    }

    /**
     * sel and mType are passed through unchanged as query values; sel must not be null, for the
     * same Hashtable reason.
     */
    public void GetMealPlanForDay(AsyncResponse asyncResponse, int userId, String sel, int mType) {
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        ht.put("command", CommandConstants.COMMAND_CARNETMEALPLANFORDAY);
        ht.put("sel", sel);
        ht.put("mType", mType);
        apiClient.GetAsync(asyncResponse, "meal", ht, MealPlanForDayResponseContract.class);
    }

    public void GetMeal(AsyncResponse asyncResponse, int userId, int mealId) {
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        // Empty command; the meal id is the only selector added to the query.
        ht.put("command", "");
        ht.put("mealid", mealId);
        apiClient.GetAsync(asyncResponse, "meal", ht, GetMealResponseContract.class);
    }

    public void PostComment(AsyncResponse asyncResponse, int userId, int mealId, MealCommentContract mc) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        // Comment calls put MealId on the MasterCommand rather than in a query table. The post and
        // like calls share this shape and differ only in the command constant.
        m.MealId = mealId;
        m.Command = CommandConstants.COMMAND_CARNETPOSTCOMMENT;
        apiClient.PostAsync(asyncResponse, "meal", m, gson.toJson(mc), MealCommentContract.class);
    }

    public void PostLikeComment(AsyncResponse asyncResponse, int userId, int mealId, MealCommentContract mc) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        m.MealId = mealId;
        m.Command = CommandConstants.COMMAND_CARNETLIKECOMMENT;
        apiClient.PostAsync(asyncResponse, "meal", m, gson.toJson(mc), MealCommentContract.class);
    }

    public void PostCarnetSync(AsyncResponse asyncResponse, int userId, UploadMealsDataContract uploadContract) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        // Same sync command as GetCarnetSync, but sent as a POST with the upload contract as the
        // body, and the response is parsed into a separate upload-response contract.
        m.Command = CommandConstants.COMMAND_CARNETSYNC;
        apiClient.PostAsync(asyncResponse, "meal", m, gson.toJson(uploadContract), UploadMealsDataResponseContract.class);
    }

    public void PostUploadMealPhoto(AsyncBitmapResponse asyncResponse, int userId, Bitmap compressedBitmap, int id, boolean isUploadedDeletion) {
        // Photo uploads use the bitmap callback and a dedicated client method; the id and the
        // deletion flag are passed to it untouched.
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        m.Command = CommandConstants.COMMAND_UPLOADPHOTO;
        apiClient.PostBitmapAsyncMeal(asyncResponse, "photo", m, compressedBitmap, PhotoUploadDataResponseContract.class, id, isUploadedDeletion);
    }

    /*******************
     * STEP GRAPH
     *******************/
    public void GetAllSteps(AsyncResponse asyncResponse, int userId, String dateFrom, String dateTo) {
        // The step range uses "from" and "to" keys, unlike the meal sync's "dateFrom" and
        // "dateTo"; both values must be non-null.
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        ht.put("command", CommandConstants.COMMAND_GETALLSTEPS);
        ht.put("from", dateFrom);
        ht.put("to", dateTo);
        apiClient.GetAsync(asyncResponse, "step", ht, GetStepDataResponseContract.class);
    }

    /**
     * Weight history is fetched with no date range, only the user id and command.
     */
    public void GetAllWeight(AsyncResponse asyncResponse, int userId) {
        Hashtable ht = new Hashtable();
        ht.put("regId", userId);
        ht.put("command", CommandConstants.COMMAND_GETALLWEIGHT);
        apiClient.GetAsync(asyncResponse, "weight", ht, WeightDataResponseContract.class);
    }

    public void PostAddWeight(AsyncResponse asyncResponse, int userId, WeightContract weightContract) {
        // Add calls set only the user id, plus the device type for steps, and no command; the edit
        // and delete calls set a command constant on the same resource and body shape.
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        apiClient.PostAsync(asyncResponse, "weight", m, gson.toJson(weightContract), WeightContract.class);
    }

    public void PostEditWeight(AsyncResponse asyncResponse, int userId, WeightContract weightContract) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        m.Command = CommandConstants.COMMAND_POSTEDITWEIGHT;
        apiClient.PostAsync(asyncResponse, "weight", m, gson.toJson(weightContract), WeightContract.class);
    }

    public void PostDeleteWeight(AsyncResponse asyncResponse, int userId, WeightContract weightContract) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        m.Command = CommandConstants.COMMAND_POSTDELETEWEIGHT;
        apiClient.PostAsync(asyncResponse, "weight", m, gson.toJson(weightContract), WeightContract.class);
    }

    public void PostAddSteps(AsyncResponse asyncResponse, int userId, String deviceType, StepDataContract stepContract) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        m.DeviceType = deviceType;
        apiClient.PostAsync(asyncResponse, "step", m, gson.toJson(stepContract), StepDataContract.class);
    }

    public void PostEditSteps(AsyncResponse asyncResponse, int userId, StepDataContract stepDataContract) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        m.Command = CommandConstants.COMMAND_POSTEDITWEIGHT;
        // The edited step record is sent whole as JSON, and the response is parsed back into
        // StepDataContract.
        apiClient.PostAsync(asyncResponse, "step", m, gson.toJson(stepDataContract), StepDataContract.class);
    }

    public void PostDeleteSteps(AsyncResponse asyncResponse, int userId, StepDataContract stepDataContract) {
        MasterCommand m = new MasterCommand();
        m.RegId = userId;
        m.Command = CommandConstants.COMMAND_POSTDELETEWEIGHT;
        apiClient.PostAsync(asyncResponse, "step", m, gson.toJson(stepDataContract), StepDataContract.class);
    }

    /****************
     * ANXAPUNC API
     ****************/
    public void RegisterUserDevice(AsyncResponse asyncResponse, String userId, String deviceToken, String appId) {
        // Reads the first and last name from the ApplicationData singleton, so the user profile
        // must be loaded before this call or it throws NullPointerException. Notifications are
        // always flagged as enabled and the app version comes from BuildConfig; the token and app
        // id go to the client separately from the JSON body.
        RegisterDeviceContract ac = new RegisterDeviceContract();
        ac.appVersion = BuildConfig.VERSION_NAME;
        ac.isNotificationEnabled = true;
        ac.userId = userId;
        ac.userFirstName = ApplicationData.getInstance().userProfile.getFirstname();
        ac.userLastName = ApplicationData.getInstance().userProfile.getLastname();
        anxaPuncClient.PostAsync(asyncResponse, gson.toJson(ac), RegisterDeviceContract.class, deviceToken, appId);
    }

    /**
     * Event codes for the Anxamats client; the int returned by getValue is what
     * PostAnxamatsActiveTime sends as EventId, so this number is what goes over the wire.
     */
    public enum AnxamatsEvents {
        ANXAMATS_EVENTS_ACTIVETIME(1);

        private final int val;

        private AnxamatsEvents(int val) {
            this.val = val;
        }

        public int getValue() {
            return val;
        }
    }
}
