package cn.yc.onepro.testing.backend;

/** The backend stand-in's endpoints for the instalment (Fq) screens (moduleFq and the Fq screens of mineDeducted, mineMsg). */
class FqEndpoints {
    FqEndpoints(Backend backend) {
    }
}
