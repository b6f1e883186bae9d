/*
 * Declares an interface in this package that has no members.
 */
package com.evnenor.collaboration.signaling

interface IJoinRequestCreator
