package com.weltaren.whiteboard.sdk.source.drawrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltaren.whiteboard.sdk.api.drawrecognition.RecognitionType;
import org.junit.Test;

/** The handwriting model a project's locale picks: language with country, then language, then English. */
public class RecognitionConfigTest {
    static String model(String projectLocale) {
        return RecognitionConfig.Companion.createForLocale(projectLocale).getTextModelTag();
    }

    @Test
    public void projectLocaleChoosesModel() {
        RecognitionConfig config = RecognitionConfig.Companion.createForLocale("en-GB");
        assertEquals("en-GB", config.getTextModelTag());
        assertTrue(config.supportsType(RecognitionType.TEXT) && config.supportsType(RecognitionType.SHAPE));

        assertEquals("zh-Hani-CN", model("zh-SG"));
        // a country without its own model falls back to the language's
        assertEquals("en", model("en-NZ"));
        assertEquals("nl-NL", model("nl-SR"));
        // old and new codes of one language
        assertEquals("he", model("he-IL"));
        assertEquals("id", model("in"));
        // unknown or unreadable locales get English
        assertEquals("en", model("qq-QQ"));
        assertEquals("en", model("not a tag!"));
    }
}
