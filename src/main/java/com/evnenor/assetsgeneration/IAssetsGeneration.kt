/*
 * Declares the type that AssetsGeneration implements; it has no members.
 */
package com.evnenor.assetsgeneration

interface IAssetsGeneration
