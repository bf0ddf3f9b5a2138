package cn.yc.onepro.testing.backend;

/** The backend stand-in's endpoints for mine: profile, settings, brands, bank cards, funds and withdrawal, personal centre, change phone. */
class MineEndpoints {
    MineEndpoints(Backend backend) {
    }
}
