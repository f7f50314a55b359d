package template.details

/** What the details screen's share-link request answered. */
sealed class DeepLinkResult
