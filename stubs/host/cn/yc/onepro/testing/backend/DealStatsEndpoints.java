package cn.yc.onepro.testing.backend;

/** The backend stand-in's endpoints for results, statistics and the filter screen (module/homeDeal, statistics, filter). */
class DealStatsEndpoints {
    DealStatsEndpoints(Backend backend) {
    }
}
