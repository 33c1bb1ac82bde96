/*
 * Adds WiFi-specific deletion by IP address or service name to the shared store operations.
 */
package com.bridalio.mevo.client.discovery.repository;

/**
 * Repository for WiFi data
 */
public interface WifiMevoRepository extends MevoRepository {

    int deleteByIpAddress(String ipAddress);

    int deleteByServiceName(String wifiServiceName);
}
