package unnamed

/**
 * The band a Wi-Fi network was seen on; a network seen on both bands is listed once.
 */
enum class WifiBand {
    GHZ_2_4,
    GHZ_5,
    GHZ_2_4_AND_5
}
