package com.evnenor.core.puppets.videopuppet.videoobserver;

import com.evnenor.core.puppets.VideoPuppetSinglePlayer;

import java.util.ArrayList;

/**
 * Keeps a list of players in which each instance appears at most once.
 */
public class VideoPuppetObservable implements IVideoPuppetObserver {
    //list of registered players
    public final ArrayList players = new ArrayList();

    //add player to list of players
    public final void addPlayer(VideoPuppetSinglePlayer puppetPlayer)
    {
        // The contains check uses equals and is linear in the list size, so a repeated add leaves
        // the list unchanged.
        if (!this.players.contains(puppetPlayer))
        {
            this.players.add(puppetPlayer);
        }
    }
}
