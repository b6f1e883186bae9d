/*
 * Shows the survey dialog over a real activity with questions already set in the shared view
 * model, then drives it the way a user would. The test finds the question page, lays out its
 * answer list and clicks the first row. It then clicks the view the page enables and checks what
 * lands in the preferences. Each step after showing or sending idles the main looper, because
 * fragment transactions and posted work only run then.
 */
package com.evnenor.surveys.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.evnenor.deeplinking.IntentFilterHelperActivity;
import com.evnenor.evnenor.R;
import com.evnenor.evnenor.databinding.WhoAreYouSurveyLayoutBinding;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject;
import com.evnenor.surveys.model.SurveyAnswerDetailsObject;
import com.evnenor.surveys.viewmodel.SurveysViewModel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The "who are you" survey dialog as the home screen shows it once questions are loaded: the
 * answers are listed in their order, picking one enables "send", and sending a guest's answer
 * keeps it pending and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyDialogTest {
    /**
     * Builds an answer whose text is its key, so the row shows the key as written. The survey id
     * is fixed at 7 for every answer.
     */
    private static SurveyQuestionsResponseObject.Answer answer(String id, String key, int order) {
        SurveyQuestionsResponseObject.Answer answer = new SurveyQuestionsResponseObject.Answer();
        answer.setId(id);
        answer.setKey(key);
        answer.setAnswer(key);
        answer.setOrder(order);
        answer.setSurveyId(7);
        return answer;
    }

    @Test
    public void guestPicksAnAnswerAndSendsIt() {
        // The user is made a guest and any stored survey details are cleared. The pending details
        // read at the end can then only come from this send.
        DiscoverUserManager.setLoggedOut();
        ApplicationPreferences.getInstance().setSurveyDetails(null);
        FragmentActivity host = Robolectric.buildActivity(IntentFilterHelperActivity.class).setup().get();
        // Taken from the host activity's provider, so any fragment asking the activity-scoped
        // provider for SurveysViewModel gets this same instance, questions included.
        SurveysViewModel viewModel = new ViewModelProvider(host, ViewModelFactory.getInstance()).get(SurveysViewModel.class);
        SurveyQuestionsResponseObject.SurveyQuestion question = new SurveyQuestionsResponseObject.SurveyQuestion();
        question.setId("q1");
        question.setKey("survey_describe_yourself");
        question.setSubtitleKey("survey_describe_yourself_subtitle");
        // Given out of order on purpose: a2 with order 2 comes first in the list. The later checks
        // expect row 0 to be a1 (order 1), so they fail unless the page sorts by order.
        question.setAnswers(new ArrayList<>(Arrays.asList(answer("a2", "survey_student", 2), answer("a1", "survey_tutor", 1))));
        SurveyQuestionsResponseObject questions = new SurveyQuestionsResponseObject();
        questions.setSurveyQuestions(new ArrayList<>(Arrays.asList(question)));
        // Set before the dialog is shown, so the page finds the questions already loaded.
        viewModel.getQuestionsEvent().setValue(questions);

        FragmentManager fm = host.getSupportFragmentManager();
        SurveyDialog.show(fm);
        // Runs the transaction that show queued; without it fm.getFragments() is still empty.
        ShadowLooper.idleMainLooper();
        SurveyDialog dialog = (SurveyDialog) fm.getFragments().get(0);
        WhoAreYouSurveyFragment page = null;
        // The page is found by type, not by index, so other child fragments do not matter.
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f instanceof WhoAreYouSurveyFragment) page = (WhoAreYouSurveyFragment) f;
        }
        assertNotNull(page);
        WhoAreYouSurveyLayoutBinding binding = WhoAreYouSurveyLayoutBinding.bind(page.requireView());
        assertEquals(host.getString(R.string.Hg), binding.g.getText().toString());

        RecyclerView list = binding.c;
        // A RecyclerView only creates child rows during layout; without measure and layout
        // getChildCount would be 0. The 1000 by 1000 area leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        RadioButton first = list.getChildAt(0).findViewById(R.id.L3);
        assertEquals(host.getString(R.string.Gg), first.getText().toString());

        // Row 0 is a1 (order 1), which is why the pending answer id checked below is "a1".
        list.getChildAt(0).performClick();
        assertTrue(binding.d.isEnabled());
        binding.d.performClick();
        // Lets the work queued by the click run before the preferences are read.
        ShadowLooper.idleMainLooper();

        SurveyAnswerDetailsObject pending = ApplicationPreferences.getInstance().getSurveyDetails();
        assertNotNull(pending);
        assertEquals("a1", pending.getSurveyData().getAnswerId());
        assertEquals("q1", pending.getSurveyData().getQuestionId());
        // For a guest the answer is kept but not marked for sending to the server.
        assertFalse(pending.getSendToServer());
        assertFalse(fm.getFragments().contains(dialog));
    }
}
