/*
 * Creates camera browsers, one for BLE and one for Wi-Fi discovery.
 */
package com.bridalio.mevo.client.discovery

interface BrowserFactory {
    fun createBleBrowser(): Browser

    fun createWifiBrowser(useNsd: Boolean): Browser
}
