package events;

/**
 * Told where the project stands among its slides: the current slide (from 0) and the number of slides.
 */
public interface ProjectListener {
    void setSlideCounter(int currentSlideIndex, int totalSlides);
}
