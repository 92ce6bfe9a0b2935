/*
 * Wraps the single User value returned for one user.
 */
package com.velnetix.makeme.android.data.api.model

import com.velnetix.makeme.android.model.User

data class GetUserResponse(
        val user: User
)
