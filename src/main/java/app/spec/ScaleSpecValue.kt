package app.spec

/** The scale spec a ScaleSpecProvider describes. */
interface ScaleSpecValue
