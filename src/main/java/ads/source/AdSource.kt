package ads.source

/** [ads.AdSource], under the name the dynamic-content module DSL imports. */
typealias AdSource = ads.AdSource
