package app.feature;

import feature.config.AdResult;
import kotlinx.coroutines.flow.g_2;
import lu.d_2;
import tu.p_2;

public interface FlowRepository {

    Object fetch(AdResult adResult, d_2 continuation);

    Object refresh(AdResult adResult, p_2 firstBlock, p_2 secondBlock, d_2 continuation);

    Object sync(AdResult adResult, p_2 firstBlock, p_2 secondBlock, d_2 continuation);

    g_2 stream(AdResult adResult);
}
