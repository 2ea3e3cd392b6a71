package app.dynamic.screensize

import condition.ValueTokenizer

/** The tokenizer of the screen-height condition, ScreenHeight(<dp>). */
fun verticalSize(): ValueTokenizer = screenHeight

/** The tokenizer of the screen-width condition, ScreenWidth(<dp>). */
fun horizontalSize(): ValueTokenizer = screenWidth
