/*
 * An empty interface with no members, so implementing it requires nothing.
 */
package com.evnenor.templates.viewmodels

interface ITemplateCatalogViewModel
