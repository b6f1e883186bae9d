/*
 * Empty marker interface that declares no members.
 */
package com.weltaren.animationscreen.collaboration.rms

interface IRoomDetails {
}
