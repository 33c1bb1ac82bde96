package unnamed

/**
 * The app's styleable index arrays (the widgets' custom attributes), read through obtainStyledAttributes.
 */
typealias VuMeterStyleable = com.ralvalix.multicam.R.styleable
