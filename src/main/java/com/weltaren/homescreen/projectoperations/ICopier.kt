/*
 * Empty interface whose bare companion object can host extension members.
 */
package com.weltaren.homescreen.projectoperations

interface ICopier {
    companion object
}
