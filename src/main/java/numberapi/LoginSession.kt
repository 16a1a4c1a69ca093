package numberapi

import androidx.annotation.Keep
import com.garvivex.talvator.datasource.retrofit.login.LoginResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The masters a lead may hand numbers to; their token is empty.
 */
@Keep
data class LoginSession(
    @Expose @SerializedName("masters")
    val masters: List<LoginResponse>
)
