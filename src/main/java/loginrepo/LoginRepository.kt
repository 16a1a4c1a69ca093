package loginrepo

import com.garvivex.talvator.datasource.retrofit.login.LoginRequest
import loginapi.LoginRetrofit
import mapper.Mapper
import result.apiFlow

class LoginRepository(private val loginRetrofit: LoginRetrofit, private val mapper: Mapper) {
    fun login(login: String, password: String) = apiFlow { loginRetrofit.login(LoginRequest(login, password)) }
}
