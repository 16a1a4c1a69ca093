package mobilerepo

import app.mobile.version.checkVersion
import com.garvivex.talvator.domain.mobile.Mobile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.Mapper
import mobileapi.MobileRetrofit
import result.ApiResult

class MobileRepository(private val mobileRetrofit: MobileRetrofit, private val mapper: Mapper) {
    fun getVersion(): Flow<ApiResult<Mobile>> = flow { checkVersion(mobileRetrofit, this@MobileRepository) }
}
