/*
 * Declares an empty marker interface with no members or constants.
 */
package com.bridalio.mevo.loaders;

public interface PrepareBroadcastLoaderArgs {
}
