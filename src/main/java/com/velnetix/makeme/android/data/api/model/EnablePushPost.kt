/*
 * Carries a single flag for turning push on or off.
 */
package com.velnetix.makeme.android.data.api.model

data class EnablePushPost(val push_enabled: Boolean)
