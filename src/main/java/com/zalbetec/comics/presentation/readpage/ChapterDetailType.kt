/*
 * Gives Gson the full generic DataResponse<ChapterResponse> type, which erasure would otherwise
 * lose.
 */
package com.zalbetec.comics.presentation.readpage

import com.zalbetec.commons.data.DataResponse
import com.zalbetec.comics.data.model.ChapterResponse
import com.google.gson.reflect.TypeToken

internal class ChapterDetailType : TypeToken<DataResponse<ChapterResponse>>()
