/*
 * Displays the first survey question with its selectable answers and submits the user's choice to
 * the shared SurveysViewModel. onViewCreated binds the activity-scoped view model, wires the
 * listeners, installs a SurveyAnswersAdapter and renders whatever questionsEvent already holds.
 * Later questionsEvent emissions re-render through onQuestionsLoaded. Answer items exist only
 * inside the adapter, and getAnswers reads them back on submit. Each submit path calls
 * sendResponseOrCacheForFutureSend and then sets responseEvent to true, which SurveyDialog
 * observes in order to close.
 */
package com.evnenor.surveys.views

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.databinding.WhoAreYouSurveyLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.portal.webservice.model.SurveyQuestionsResponseObject
import com.evnenor.portal.webservice.model.SurveySaveAnswerObject
import com.evnenor.surveys.localizeAnswer
import com.evnenor.surveys.adapters.SurveyAnswersAdapter
import com.evnenor.surveys.model.SurveyAnswerDetailsObject
import com.evnenor.surveys.viewmodel.ISurveysViewModel
import com.evnenor.surveys.viewmodel.SurveysViewModel
import java.util.Collections

class WhoAreYouSurveyFragment : Fragment() {

    private var viewModel: ISurveysViewModel? = null
    private var binding: WhoAreYouSurveyLayoutBinding? = null

    private fun bindViewModel() {
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(SurveysViewModel::class.java)
        viewModel?.questionsEvent?.observe(viewLifecycleOwner, ::onQuestionsLoaded)
    }

    private fun onQuestionsLoaded(response: SurveyQuestionsResponseObject?) {
        bindAnswers(response)
        bindQuestionText(response)
        updateOptionalVisibility(response)
    }

    private fun signalDone() {
        // Observers of responseEvent react to this write, and SurveyDialog dismisses on any value.
        viewModel?.responseEvent?.value = true
    }

    private fun setupListeners() = with(getBinding()) {
        // Both click paths submit before signalling, so the response reaches the view model before
        // the dialog is dismissed.
        d.setOnClickListener { submitOtherAnswer()
            signalDone()}
        h.setOnClickListener { submitFirstAnswer()
            signalDone() }
        // Returning true consumes every editor action, not only Done or Enter, so the keyboard's
        // default handling never runs. event can be null, hence the safe call.
        e.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                submitOtherAnswer()
                signalDone()
            }
            true
        }
    }

    private fun submitOtherAnswer() {
        // With nothing selected no answer is sent, yet the caller still signals done and the
        // dialog closes.
        val selected = getAnswers().find { it.isSelected() } ?: return
        // Free text is only sent for the "other" answer, capped at 256 characters
        val editedText = if (selected.key == "survey_other"){
                            val text = getBinding().e.text.toString().take(256)
                            // Typing 300 characters sends only the first 256. An empty field sends
                            // null rather than an empty string.
                            if (text.isEmpty()) null else text
                        } else null
        val response = SurveyAnswerDetailsObject(
            key = selected.key,
            surveyId = selected.surveyId,
            surveyData = SurveySaveAnswerObject(
                answerId = selected.answerId,
                questionId = selected.questionId,
                answer = editedText,
            )
        )

        viewModel?.sendResponseOrCacheForFutureSend(response)
    }

    private fun submitFirstAnswer() {
        // Only the first item's key and ids are used, and answerId and answer are sent as null, so
        // no particular option is recorded. An empty item list makes items[0] throw.
        val items = getAnswers()
        val response = SurveyAnswerDetailsObject(
            key = items[0].key,
            surveyId = items[0].surveyId,
            surveyData = SurveySaveAnswerObject(
                answerId = null,
                questionId = items[0].questionId,
                answer = null,
            )
        )

        viewModel?.sendResponseOrCacheForFutureSend(response)
    }

    private fun updateOptionalVisibility(value: SurveyQuestionsResponseObject?) {
        // A null isOptional leaves h's visibility as it was. h is the control whose click calls
        // submitFirstAnswer.
        value?.isOptional?.let { isOptional ->
            getBinding().h.visibility = if (isOptional) View.VISIBLE else View.GONE
        }
    }

    private fun setFooterVisible(visible: Boolean) {
        getBinding().f.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WhoAreYouSurveyLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        setupListeners()
        setupAdapter()
        // The current value is read directly because questions may already be loaded when this
        // page is created, while the observer covers later emissions. setupAdapter must run first,
        // since bindAnswers and getAnswers cast c's adapter.
        val questionsResponse = viewModel?.questionsEvent?.value
        bindQuestionText(questionsResponse)
        bindAnswers(questionsResponse)
        updateOptionalVisibility(questionsResponse)
    }

    private fun updateNextEnabled() {
        // This only ever enables d and never disables it again.
        if (hasAnswerSelected()) getBinding().d.isEnabled = true
    }

    private fun setupAdapter() {
        getBinding().c.adapter = SurveyAnswersAdapter()
    }

    /**
     * Throws if called before onCreateView assigns binding.
     */
    private fun getBinding(): WhoAreYouSurveyLayoutBinding = binding!!

    private fun getAnswers(): List<SurveyAnswersAdapter.Item> =
        (getBinding().c.adapter as SurveyAnswersAdapter).getItems()

    private fun buildItems(response: SurveyQuestionsResponseObject?): List<SurveyAnswersAdapter.Item> {
        val items = mutableListOf<SurveyAnswersAdapter.Item>()
        // Items from all questions are concatenated in question order, with each question's
        // answers in ascending order. For example, answers with order 3, 1, 2 become items ordered
        // 1, 2, 3.
        response?.surveyQuestions?.forEach { question ->
            Collections.sort(question.answers, compareBy { it.order })
            question.answers.forEach { answer ->
                items.add(
                    SurveyAnswersAdapter.Item(
                        surveyId = answer.surveyId,
                        answerId = answer.id,
                        questionId = question.id,
                        key = answer.key,
                        answer = answer.answer,
                    )
                )
            }
        }
        return items
    }

    private fun bindAnswers(response: SurveyQuestionsResponseObject?) {
        (getBinding().c.adapter as SurveyAnswersAdapter).replaceItems(buildItems(response))
        (getBinding().c.adapter as SurveyAnswersAdapter).setOnItemClickListener(object : SurveyAnswersAdapter.OnItemClickListener {
            override fun onItemClick(item: SurveyAnswersAdapter.Item) {
                // Each click enables d once any answer is selected. It also shows f only when the
                // clicked answer's key is "survey_other" and hides f otherwise.
                item?.let { updateNextEnabled(); setFooterVisible(isOther(it)) }
            }
        })
    }

    private fun bindQuestionText(response: SurveyQuestionsResponseObject?) {
        // Only the first question's text is shown. A null response or question list leaves both
        // texts unchanged, while an empty list makes questions[0] throw.
        val questions = response?.surveyQuestions ?: return
        val question = questions[0]
        // When localizeAnswer returns null, the current text of g, and of i below, stays as it
        // was.
        localizeAnswer(requireContext(), question.key, question.question)
            ?.let { getBinding().g.text = it }
        localizeAnswer(requireContext(), question.subtitleKey, question.question)
            ?.let { getBinding().i.text = it }
    }

    private fun isOther(item: SurveyAnswersAdapter.Item) = item.key == "survey_other"

    private fun hasAnswerSelected() = getAnswers().any { it.isSelected() }
}
