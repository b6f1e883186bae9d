/*
 * A loopback HttpServer answers every path with the same survey JSON and logs method and path. The
 * app's server setting is pointed at it, and the user is signed out with stored survey details
 * cleared. The questions are fetched with a SurveyService directly and handed over through a
 * blocking queue. The chosen answer then goes to the view model, which stores it as pending. A
 * following loadSurvey must leave the request log at that single GET. tearDown stops the server
 * and resets the server setting.
 */
package com.evnenor.surveys.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.DataResidencyInfoObject;
import com.evnenor.portal.webservice.model.DataResidencyUrlObject;
import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject;
import com.evnenor.portal.webservice.model.SurveySaveAnswerObject;
import com.evnenor.surveys.SurveyService;
import com.evnenor.surveys.model.SurveyAnswerDetailsObject;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "who are you" survey a guest gets on the home screen: the questions come from the portal
 * (a local server here) through the view model the app's factory builds, and a guest's answer is
 * kept in the preferences as pending, not sent, until the user is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveysViewModelTest {
    /**
     * Kept as a field so tearDown can stop it even when the test fails partway. It stays null if
     * the test fails before creating it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        DiscoverServerManager.InitServerForDataRepository(null);
    }

    /**
     * questionId and surveyId are JSON numbers while the ids are strings; the test reads surveyId
     * back as Integer 7.
     */
    private static final String SURVEY = "{\"isOptional\":true,\"id\":\"7\",\"name\":\"WhoIAm\","
            + "\"surveyQuestions\":[{\"id\":\"q1\",\"key\":\"survey_describe_yourself\",\"type\":\"single\","
            + "\"answers\":[{\"id\":\"a1\",\"answer\":\"Tutor\",\"key\":\"survey_tutor\",\"order\":1,"
            + "\"questionId\":1,\"surveyId\":7}]}]}";

    @Test
    public void guestGetsQuestionsAndAnswerIsKeptPending() throws Exception {
        // Signed out and with nothing stored, so the view model takes the guest path below.
        DiscoverUserManager.setLoggedOut();
        ApplicationPreferences.getInstance().setSurveyDetails(null);
        List<String> requests = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The "/" context matches every path and gives the same body. Which endpoint was called is
        // therefore checked through the request log.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            byte[] body = SURVEY.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            // The body stream is not closed here; exchange.close() finishes the response.
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String local = "http://localhost:" + server.getAddress().getPort();
        DiscoverServerManager.InitServerForDataRepository(
                new DataResidencyInfoObject(new DataResidencyUrlObject(local, local)));

        assertFalse(DiscoverUserManager.isLogged());
        assertNull(ApplicationPreferences.getInstance().getSurveyDetails());
        // The service the factory gives the view model; its answer is taken here, since Retrofit
        // under the JVM calls back off the main thread where the view model's LiveData refuses it.
        BlockingQueue<SurveyQuestionsResponseObject> fetched = new LinkedBlockingQueue<>();
        // onFailure does nothing, so a failed request shows up as poll returning null after 10 s
        // and the assertNotNull below failing.
        new SurveyService(ApplicationPreferences.getInstance()).requestSurveyQuestions("WhoIAm",
                new SurveyService.IOnSurveyStatus() {
                    @Override public void onSuccess(SurveyQuestionsResponseObject response) {
                        fetched.add(response);
                    }
                    @Override public void onFailure(int code, String message) {}
                });
        SurveyQuestionsResponseObject questions = fetched.poll(10, TimeUnit.SECONDS);
        assertNotNull(questions);
        // The first request is a GET of the v2 survey path ending in the survey name.
        assertEquals("GET /napi/v2/surveys/WhoIAm", requests.get(0));
        assertEquals(Boolean.TRUE, questions.isOptional());
        SurveyQuestionsResponseObject.Answer answer = questions.getSurveyQuestions().get(0).getAnswers().get(0);
        assertEquals("survey_tutor", answer.getKey());
        assertEquals(Integer.valueOf(7), answer.getSurveyId());

        SurveysViewModel viewModel = ViewModelFactory.getInstance().create(SurveysViewModel.class);
        // The answer is built from the fetched answer's key, survey id and id. For a signed-out
        // user the view model stores it in the preferences, where it reads back with sendToServer
        // false, survey id 7 and answer id a1.
        viewModel.sendResponseOrCacheForFutureSend(new SurveyAnswerDetailsObject(answer.getKey(),
                answer.getSurveyId(), false, new SurveySaveAnswerObject(answer.getId(), "q1", "Tutor")));
        SurveyAnswerDetailsObject pending = ApplicationPreferences.getInstance().getSurveyDetails();
        assertNotNull(pending);
        assertFalse(pending.getSendToServer());
        assertEquals(Integer.valueOf(7), pending.getSurveyId());
        assertEquals("a1", pending.getSurveyData().getAnswerId());
        assertEquals("Tutor", pending.getSurveyData().getAnswer());
        // A guest's loadSurvey retries the pending answer, which stays stored and unsent.
        viewModel.loadSurvey();
        assertFalse(ApplicationPreferences.getInstance().getSurveyDetails().getSendToServer());
        assertEquals(1, requests.size());
    }
}
