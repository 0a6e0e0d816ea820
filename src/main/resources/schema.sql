-- Schema of the program's database; Conexao runs it on every connection start, so it is safe to run again.
-- Registration forms (cadastros) and movements: orders, price lists, currency quotations.
-- References to other records are ids, NULL when there is none.

CREATE TABLE IF NOT EXISTS cc_estados (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    sigla VARCHAR(2) NOT NULL,
    icms_compra DECIMAL(9,2),
    icms_venda DECIMAL(9,2),
    icms_interno DECIMAL(9,2),
    convenio_st BOOLEAN NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_cidades (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    estado_id BIGINT REFERENCES cc_estados (id)
);

CREATE TABLE IF NOT EXISTS cc_bairros (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_funcionarios (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_moedas (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    sigla VARCHAR(10) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_moedas_cotacoes (
    id BIGINT PRIMARY KEY,
    moeda_id BIGINT NOT NULL REFERENCES cc_moedas (id) ON DELETE CASCADE,
    data_cotacao TIMESTAMP NOT NULL,
    valor_compra DECIMAL(19,4),
    valor_venda DECIMAL(19,4)
);

CREATE TABLE IF NOT EXISTS cc_unidades_medida (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    sigla VARCHAR(10) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_condicoes_pagamento (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    percentual_acrescimo DECIMAL(9,2),
    percentual_desconto DECIMAL(9,2)
);

CREATE TABLE IF NOT EXISTS cc_condicoes_pagamento_parcelas (
    condicao_id BIGINT NOT NULL REFERENCES cc_condicoes_pagamento (id) ON DELETE CASCADE,
    numero INT NOT NULL,
    prazo INT NOT NULL,
    PRIMARY KEY (condicao_id, numero)
);

CREATE TABLE IF NOT EXISTS cc_totalizadores_nao_sujeito_icms (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    posicao INT NOT NULL,
    descricao VARCHAR(120) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_origens_mercadoria (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    codigo VARCHAR(2) NOT NULL,
    estrangeiro BOOLEAN NOT NULL,
    mercado_interno BOOLEAN NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_tributacoes_icms (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    codigo VARCHAR(3) NOT NULL,
    substituicao BOOLEAN NOT NULL,
    subs_anterior BOOLEAN NOT NULL,
    isento BOOLEAN NOT NULL,
    reducao BOOLEAN NOT NULL,
    diferimento BOOLEAN NOT NULL,
    nao_tributado BOOLEAN NOT NULL,
    suspensao BOOLEAN NOT NULL,
    outras BOOLEAN NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_grupos_tributarios (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    ipi_aliquota DECIMAL(9,2),
    icms_aliquota DECIMAL(9,2),
    icms_reducao_base DECIMAL(9,2),
    icms_base_calculo_st DECIMAL(9,2),
    icms_st_margem DECIMAL(9,2),
    icms_st_margem_fe DECIMAL(9,2),
    origem_mercadoria_id BIGINT REFERENCES cc_origens_mercadoria (id),
    tributacao_icms_id BIGINT REFERENCES cc_tributacoes_icms (id),
    info_adicional VARCHAR(4000) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_produtos (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    codigo VARCHAR(20) NOT NULL,
    codigo_ncm VARCHAR(10) NOT NULL,
    validade_inicio DATE,
    validade_fim DATE,
    unidade_medida_id BIGINT REFERENCES cc_unidades_medida (id),
    grupo_tributario_id BIGINT REFERENCES cc_grupos_tributarios (id),
    grupo_tributario_entrada_id BIGINT REFERENCES cc_grupos_tributarios (id)
);

CREATE INDEX IF NOT EXISTS cc_produtos_codigo ON cc_produtos (codigo);

CREATE TABLE IF NOT EXISTS cc_cfop (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    codigo_operacao INT NOT NULL,
    codigo_detalhe VARCHAR(3) NOT NULL,
    dentro_estado BOOLEAN NOT NULL,
    estrangeiro BOOLEAN NOT NULL,
    movimento VARCHAR(1) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_operacoes_fiscais (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(120) NOT NULL,
    cfop_id BIGINT REFERENCES cc_cfop (id),
    movimenta_estoque BOOLEAN NOT NULL,
    consignacao BOOLEAN NOT NULL,
    gera_financeiro BOOLEAN NOT NULL,
    gera_icms BOOLEAN NOT NULL,
    gera_ipi BOOLEAN NOT NULL,
    gera_iss BOOLEAN NOT NULL,
    altera_custo BOOLEAN NOT NULL,
    info_adicional VARCHAR(4000) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_orcamentos (
    numero BIGINT PRIMARY KEY,
    valor_frete DECIMAL(15,2) NOT NULL,
    valor_desconto DECIMAL(15,2) NOT NULL
);

CREATE TABLE IF NOT EXISTS cc_orcamentos_itens (
    orcamento_numero BIGINT NOT NULL REFERENCES cc_orcamentos (numero) ON DELETE CASCADE,
    item INT NOT NULL,
    produto_id BIGINT NOT NULL REFERENCES cc_produtos (id),
    quantidade DECIMAL(15,3) NOT NULL,
    valor_unitario DECIMAL(15,2) NOT NULL,
    entrega INT NOT NULL,
    PRIMARY KEY (orcamento_numero, item)
);

CREATE TABLE IF NOT EXISTS cc_listas_precos (
    inicio TIMESTAMP PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS cc_listas_precos_itens (
    inicio TIMESTAMP NOT NULL REFERENCES cc_listas_precos (inicio) ON DELETE CASCADE,
    produto_id BIGINT NOT NULL REFERENCES cc_produtos (id),
    preco DECIMAL(15,2) NOT NULL,
    PRIMARY KEY (inicio, produto_id)
);

-- Third parties (tipo 1 cliente, 2 fornecedor, 3 transportadora, 4 terceiro) and their lists.
CREATE TABLE IF NOT EXISTS cc_terceiros (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(100) NOT NULL,
    tipo INT NOT NULL,
    nome_fantasia VARCHAR(60),
    pessoa VARCHAR(1),
    cnpj VARCHAR(14),
    inscricao_estadual VARCHAR(20),
    identidade VARCHAR(20),
    cpf VARCHAR(11)
);
CREATE INDEX IF NOT EXISTS cc_terceiros_cnpj ON cc_terceiros (cnpj);
CREATE INDEX IF NOT EXISTS cc_terceiros_cpf ON cc_terceiros (cpf);
CREATE TABLE IF NOT EXISTS cc_terceiros_emails (
    id_terceiro BIGINT NOT NULL REFERENCES cc_terceiros (id) ON DELETE CASCADE,
    ordem INT NOT NULL,
    endereco VARCHAR(80),
    PRIMARY KEY (id_terceiro, ordem)
);
CREATE TABLE IF NOT EXISTS cc_terceiros_fones (
    id_terceiro BIGINT NOT NULL REFERENCES cc_terceiros (id) ON DELETE CASCADE,
    ordem INT NOT NULL,
    tipo INT,
    area VARCHAR(10),
    numero VARCHAR(20),
    ramal VARCHAR(10),
    PRIMARY KEY (id_terceiro, ordem)
);
CREATE TABLE IF NOT EXISTS cc_terceiros_enderecos (
    id_terceiro BIGINT NOT NULL REFERENCES cc_terceiros (id) ON DELETE CASCADE,
    ordem INT NOT NULL,
    tipo INT,
    logradouro VARCHAR(160),
    numero VARCHAR(10),
    complemento VARCHAR(160),
    id_bairro BIGINT REFERENCES cc_bairros (id),
    id_cidade BIGINT REFERENCES cc_cidades (id),
    id_estado BIGINT REFERENCES cc_estados (id),
    cep VARCHAR(9),
    PRIMARY KEY (id_terceiro, ordem)
);
CREATE TABLE IF NOT EXISTS cc_terceiros_contatos (
    id_terceiro BIGINT NOT NULL REFERENCES cc_terceiros (id) ON DELETE CASCADE,
    ordem INT NOT NULL,
    nome VARCHAR(60),
    cargo VARCHAR(60),
    fone VARCHAR(30),
    email VARCHAR(80),
    PRIMARY KEY (id_terceiro, ordem)
);
CREATE OR REPLACE VIEW cc_view_clientes AS SELECT * FROM cc_terceiros WHERE tipo = 1;
CREATE OR REPLACE VIEW cc_view_fornecedores AS SELECT * FROM cc_terceiros WHERE tipo = 2;
CREATE OR REPLACE VIEW cc_view_transportadoras AS SELECT * FROM cc_terceiros WHERE tipo = 3;
CREATE OR REPLACE VIEW cc_view_terceiros AS SELECT * FROM cc_terceiros WHERE tipo = 4;

-- Users (acesso 0 bloqueado, 1 liberado) and the windows that are exceptions to their default.
CREATE TABLE IF NOT EXISTS cc_usuarios (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(100) NOT NULL,
    login VARCHAR(30),
    senha VARCHAR(128),
    acesso INT DEFAULT 0 NOT NULL,
    email VARCHAR(80),
    smtp VARCHAR(80)
);
-- A salted hash (Criptografia.gerarHash) is longer than the 64 characters of older databases.
ALTER TABLE cc_usuarios ALTER COLUMN senha SET DATA TYPE VARCHAR(128);
CREATE INDEX IF NOT EXISTS cc_usuarios_login ON cc_usuarios (login);
CREATE TABLE IF NOT EXISTS cc_usuarios_excecoes (
    id_usuario BIGINT NOT NULL REFERENCES cc_usuarios (id) ON DELETE CASCADE,
    tipo INT NOT NULL,
    geral INT NOT NULL,
    local INT NOT NULL,
    PRIMARY KEY (id_usuario, tipo, geral, local)
);

-- The first user, admin / admin (the password stored as its MD5). Created only when id 1 is
-- missing, so a password changed later is not put back at the next start.
MERGE INTO cc_usuarios u USING (VALUES (1)) AS s (id) ON u.id = s.id
WHEN NOT MATCHED THEN INSERT (id, nome, login, senha, acesso, email, smtp)
VALUES (1, 'Administrador', 'admin', '21232f297a57a5a743894a0e4a801fc3', 1, NULL, '');

-- The program's windows, for access exceptions: cadastros tipo 0 (local = form number),
-- movimentos tipo 1, ECF tipo 2.
CREATE TABLE IF NOT EXISTS cc_formularios (
    tipo INT NOT NULL,
    geral INT NOT NULL,
    local INT NOT NULL,
    descricao VARCHAR(60) NOT NULL,
    PRIMARY KEY (tipo, geral, local)
);
MERGE INTO cc_formularios (tipo, geral, local, descricao) KEY (tipo, geral, local) VALUES
(0, 1, 1, 'Origens da Mercadoria'),
(0, 1, 2, 'Tributações ICMS'),
(0, 1, 3, 'Usuários'),
(0, 1, 4, 'Grupos Tributários'),
(0, 1, 5, 'Unidades de Medida'),
(0, 1, 6, 'Produtos'),
(0, 1, 8, 'Estados'),
(0, 1, 9, 'Cidades'),
(0, 1, 10, 'Bairros'),
(0, 1, 11, 'Clientes'),
(0, 1, 12, 'Fornecedores'),
(0, 1, 13, 'Transportadoras'),
(0, 1, 14, 'Terceiros'),
(0, 1, 16, 'Condições de Pagamento'),
(0, 1, 18, 'Funcionários'),
(0, 1, 19, 'CFOP'),
(0, 1, 20, 'Operação Fiscal'),
(0, 1, 21, 'Totalizadores Não-Sujeito ICMS'),
(0, 1, 22, 'Moedas'),
(1, 1, 1, 'Pedidos'),
(1, 1, 2, 'Lista de Preços'),
(1, 1, 3, 'Cotações de Moedas'),
(2, 1, 1, 'Status ECF');
