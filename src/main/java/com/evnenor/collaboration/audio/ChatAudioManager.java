package com.evnenor.collaboration.audio;

import android.content.IntentFilter;
import android.media.AudioManager;

import com.weltaren.common.ExplainApplication;

/**
 * Switches audio into call mode for chat and picks speaker or wired headset.
 */
public class ChatAudioManager
{
  public final WiredHeadsetDetector m_headsetDetector;
  public final AudioManager         m_audioManager;

  /**
   * Set on the first activation so that a repeat call keeps the mode saved the first time.
   */
  public boolean routingActive = false;

  public int     previousMode;
  public boolean wasSpeakerphoneOn;

  public ChatAudioManager(ExplainApplication explainApplication)
  {
    m_audioManager = (AudioManager) explainApplication.getSystemService(android.content.Context.AUDIO_SERVICE);
    m_headsetDetector = new WiredHeadsetDetector(explainApplication, this);
  }

  /**
   * Switches audio to communication mode, remembering the previous mode and speakerphone state,
   * and routes the sound to the speaker unless a wired headset is plugged in.
   * Does nothing if routing is already active.
   */
  public final void activateAudioRouting()
  {
    if(routingActive)
    {
      return;
    }

    routingActive = true;

    previousMode = m_audioManager.getMode();
    wasSpeakerphoneOn = m_audioManager.isSpeakerphoneOn();
    m_audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    
    //
    // Subscribing to listening to headset connection state
    // Let's also get current headset state and work with it
    //
    IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
    // Registering before reading headsetOn lets later plug events update routing, not just the
    // state at activation.
    m_headsetDetector.getAppContext().registerReceiver(m_headsetDetector.getReceiver(), filter);

    boolean isHeadsetOn = m_headsetDetector.isWiredHeadsetOn();
    boolean shouldSpeakerBeOn = !isHeadsetOn;

    if(shouldSpeakerBeOn != m_audioManager.isSpeakerphoneOn())
    {
      m_audioManager.setSpeakerphoneOn(shouldSpeakerBeOn);
    }
  }

  /**
   * Undoes activateAudioRouting: stops listening to the headset and restores the saved mode and
   * speakerphone state. Does nothing if routing is not active.
   */
  public final void cleanup()
  {
    if(!routingActive)
    {
      return;
    }

    routingActive = false;
    m_headsetDetector.getAppContext().unregisterReceiver(m_headsetDetector.getReceiver());
    m_audioManager.setMode(previousMode);
    m_audioManager.setSpeakerphoneOn(wasSpeakerphoneOn);
  }
}
