package util.text

/** Text for a title view: the given text, or an empty text for null. */
fun formatText(text: String?): CharSequence = text.orEmpty()
