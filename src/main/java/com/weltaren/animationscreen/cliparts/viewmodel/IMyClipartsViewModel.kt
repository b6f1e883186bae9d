/*
 * Interface for the clipart view model; it declares no members.
 */
package com.weltaren.animationscreen.cliparts.viewmodel

interface IMyClipartsViewModel {
}
