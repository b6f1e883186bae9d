/*
 * Declares an empty interface with no members for web puppet click handling.
 */
package com.evnenor.tools.selecttool.puppetclickhandlers

interface IWebPuppetClickHandler {
}
