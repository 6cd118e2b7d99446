/*
 * Checks each ApiCaller request's method, path and body against a mock server, along with the
 * contract type the reply parses into. The call helper runs one request, waits for its main-thread
 * callback and returns a one-line summary that each test compares or pattern-matches. Every reply
 * is {}, so the summaries prove the request shape and the parse target, not field contents.
 */
package com.dratavo.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.dratavo.ApplicationData;
import com.dratavo.WebkitURL;
import com.dratavo.connection.http.AsyncResponse;
import com.dratavo.contracts.Carnet.MealCommentContract;
import com.dratavo.contracts.Graph.StepDataContract;
import com.dratavo.contracts.Graph.WeightContract;
import com.dratavo.contracts.Questions.PostQuestionContract;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiCallerTest {

    /**
     * A fresh server per test, so queued replies never carry over between tests.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    private final ApiCaller api = new ApiCaller();
    private Object reply;

    /** Runs the main looper until done or five seconds pass. */
    public static void idleUntil(BooleanSupplier done) {
        // Idling runs every callback already posted to the main looper; the loop keeps polling
        // because the HTTP thread posts later.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the call with {} and returns "METHOD path body -> what the callback got". */
    private String call(Consumer<AsyncResponse> call) throws Exception {
        WebkitURL.domainURL = server.url("/").toString();
        // Each call queues one {} reply; a test that wants a different reply queues it before
        // calling, so that reply is served first.
        server.enqueue(new MockResponse().setBody("{}"));
        // This object is a sentinel distinct from null, so a real null reply from a failed request
        // counts as done.
        reply = this;
        call.accept(output -> reply = output);
        // Blocks until the request reaches the server, so its body can be read whatever the
        // callback's timing.
        RecordedRequest request = server.takeRequest();
        idleUntil(() -> reply != this);
        // A GET has an empty body, which puts two spaces before the arrow in GET summaries.
        return request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8() + " -> " + (reply == null ? null : reply.getClass().getSimpleName());
    }

    private static void assertCursorIsNow(String summary) {
        // Takes the digits after after= or before= and requires them to be within five seconds of
        // now, so cursors are epoch seconds.
        assertTrue(summary, Math.abs(System.currentTimeMillis() / 1000L - Long.parseLong(summary.replaceAll(".*(after|before)=(\\d+).*", "$2"))) < 5);
    }

    @Test
    public void postsActiveTimeToAnxamats() throws Exception {
        String event = call(r -> api.PostAnxamatsActiveTime(r, 3600, 42));
        // LogDetails only has to match the SortableDateTimeNow shape, because its value changes on
        // every run.
        assertTrue(event, event.matches("POST /anxamats/event \\{\"ApplicationId\":117,\"ApplicationUserId\":42,\"EventId\":1,"
                + "\"LogDetails\":\"[-0-9]{10}T[:0-9]{8}\",\"EventValue\":\"3600\"} -> PostAnxamatsContract"));
    }

    @Test
    public void getsAlerts() throws Exception {
        assertEquals("GET /api/alert?command=&regId=42  -> GetAlertsResponseContract", call(r -> api.GetUserAlerts(r, 42)));
    }

    @Test
    public void pagesQuestionsFromNowWhenNoCursorAndPostsOne() throws Exception {
        // Cursor 0 means no cursor, so after= carries the current time, and the page size is 10.
        String page = call(r -> api.GetLatestQuestionsThread(r, 42, 0));
        assertTrue(page, page.matches("GET /api/message\\?after=\\d+&command=cursor&regId=42&limit=10  -> GetQuestionsThreadResponseContract"));
        assertCursorIsNow(page);
        PostQuestionContract question = new PostQuestionContract();
        question.RegId = 42;
        assertEquals("POST /api/message?command=new&regId=42 {\"Id\":0,\"RegId\":42,\"DateCreated\":0} -> PostQuestionContract",
                call(r -> api.PostQuestion(r, question)));
    }

    @Test
    public void pagesNotificationsFromNowWhenNoCursorAndMarksOneRead() throws Exception {
        // For notifications, -1 means no cursor; the current time goes in before=, with a page of
        // 20.
        String page = call(r -> api.GetNotificationsThread(r, 42, -1));
        assertTrue(page, page.matches("GET /api/mobilenotification\\?command=notifications&before=\\d+&regId=42&limit=20  -> GetNotificationsContract"));
        assertCursorIsNow(page);
        assertEquals("POST /api/mobilenotification?command=markread&regId=42 {\"notification_id\":7} -> MarkNotificationAsReadContract",
                call(r -> api.MarkNotificationAsRead(r, 42, 7)));
    }

    @Test
    public void postsMealComment() throws Exception {
        assertEquals("POST /api/meal?command=comment&mealid=3&regId=42 {\"CommentId\":0,\"Likes\":0} -> MealCommentContract",
                call(r -> api.PostComment(r, 42, 3, new MealCommentContract())));
    }

    @Test
    public void uploadsMealPhotoAndHandsBackItsIdAndFlag() throws Exception {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        String[] handedBack = new String[1];
        // The wrapper records the id and the flag, then forwards the output to r so that call
        // still sees the reply.
        String upload = call(r -> api.PostUploadMealPhoto((output, id, deletion) -> {
            handedBack[0] = id + " " + deletion;
            r.processFinish(output);
        }, 42, photo, 8, true));
        // (?s) lets .+ span any newlines that the JPEG bytes contain when read as text.
        assertTrue(upload, upload.matches("(?s)POST /api/photo\\?command=upload&regId=42 .+ -> PhotoUploadDataResponseContract"));
        assertEquals("8 true", handedBack[0]);
    }

    @Test
    public void addsWeightAndFailedRequestHandsNull() throws Exception {
        assertEquals("POST /api/weight?regId=42 {\"Id\":0,\"Weight\":0.0} -> WeightContract", call(r -> api.PostAddWeight(r, 42, new WeightContract())));
        // Queued ahead of the {} that call adds, so the GET gets the 500 and the callback receives
        // null.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("GET /api/weight?command=all&regId=42  -> null", call(r -> api.GetAllWeight(r, 42)));
    }

    @Test
    public void addsStepsWithDeviceType() throws Exception {
        // deviceType joins the query because it is non-null.
        assertEquals("POST /api/step?deviceType=fitbit&regId=42 {\"Id\":0,\"Steps\":0} -> StepDataContract",
                call(r -> api.PostAddSteps(r, 42, "fitbit", new StepDataContract())));
    }

    @Test
    public void registersDeviceWithProfileNames() throws Exception {
        // The expected userFirstName shows that the body's names come from the shared profile; the
        // null last name is left out.
        ApplicationData.getInstance().userProfile = new ApplicationData.UserProfile();
        ApplicationData.getInstance().userProfile.firstname = "Ana";
        assertEquals("POST /anxapunc/device?deviceToken=tok&appId=app {\"appVersion\":\"3.5.16\",\"isNotificationEnabled\":true,"
                + "\"userId\":\"42\",\"userFirstName\":\"Ana\"} -> RegisterDeviceContract", call(r -> api.RegisterUserDevice(r, "42", "tok", "app")));
    }
}
